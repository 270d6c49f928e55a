/*
 * Declares the view fields and bindable values of the back-and-title action bar, leaving the
 * setters to a concrete subclass that applies the values to the views. inflate and bind both go
 * through DataBindingUtil's default component, and the view fields hold whatever the subclass
 * passes to the constructor.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;

/**
 * Abstract binding for R.layout.action_bar_layout_2: a back click area and a title.
 */
public abstract class ActionBarLayout2Binding extends ViewDataBinding {
  @NonNull
  public final View backClickArea;

  @NonNull
  public final TextView barTitle;

  /**
   * Holds the listener last given to setBackClickListener, which the subclass copies onto
   * backClickArea when it rebinds and getBackClickListener returns.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected String mTitleText;

  protected ActionBarLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View backClickArea, TextView barTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backClickArea = backClickArea;
    this.barTitle = barTitle;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static ActionBarLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActionBarLayout2Binding>inflateInternal(inflater, R.layout.action_bar_layout_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that has already been inflated. The cast assumes the view comes from
   * action_bar_layout_2.
   */
  public static ActionBarLayout2Binding bind(@NonNull View view) {
    return (ActionBarLayout2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.action_bar_layout_2);
  }
}
