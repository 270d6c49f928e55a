/*
 * Declares the binding for the fragment_fine_data_saved layout. It holds one text view and a
 * bindable FineDataSavedViewModel and leaves setViewModel to a subclass. Each inflate and bind
 * overload without a component passes DataBindingUtil's default component to the deprecated
 * overload, which calls ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;
import ua.fenrivia.ui.profile.fine_data_saved.FineDataSavedViewModel;

public abstract class FragmentFineDataSavedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvFineDataSaved;

  /**
   * Marked Bindable, so that property-change notification applies to it. getViewModel returns it,
   * and it is null until a model is set.
   */
  @Bindable
  protected FineDataSavedViewModel mViewModel;

  protected FragmentFineDataSavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvFineDataSaved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFineDataSaved = tvFineDataSaved;
  }

  public abstract void setViewModel(@Nullable FineDataSavedViewModel viewModel);

  @Nullable
  public FineDataSavedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFineDataSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments are passed through unchanged to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFineDataSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFineDataSavedBinding>inflateInternal(inflater, R.layout.fragment_fine_data_saved, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFineDataSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFineDataSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentFineDataSavedBinding>inflateInternal(inflater, R.layout.fragment_fine_data_saved, null, false, component);
  }

  @NonNull
  public static FragmentFineDataSavedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFineDataSavedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_fine_data_saved, since this layout id is what the call
    // binds against.
    return (FragmentFineDataSavedBinding)bind(component, view, R.layout.fragment_fine_data_saved);
  }
}
