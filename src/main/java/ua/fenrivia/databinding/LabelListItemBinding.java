/*
 * Declares the binding type for the label_list_item layout. It holds one bindable
 * ProductListeningItem.Label, leaves setItem to the implementing class, and offers static inflate
 * and bind helpers that all resolve to R.layout.label_list_item.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;
import ua.fenrivia.data.pojo.home.ProductListeningItem;

public abstract class LabelListItemBinding extends ViewDataBinding {
  @Bindable
  protected ProductListeningItem.Label mItem;

  protected LabelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ProductListeningItem.Label item);

  @Nullable
  public ProductListeningItem.Label getItem() {
    return mItem;
  }

  @NonNull
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LabelListItemBinding>inflateInternal(inflater, R.layout.label_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<LabelListItemBinding>inflateInternal(inflater, R.layout.label_list_item, null, false, component);
  }

  public static LabelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from label_list_item.
    return (LabelListItemBinding)bind(component, view, R.layout.label_list_item);
  }
}
