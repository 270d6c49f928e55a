/*
 * Gives typed access to the specifications_long_item layout and holds one bindable Properties
 * item. The static inflate and bind methods create an instance through ViewDataBinding, and a
 * subclass implements setItem. The layout's views get no public fields here.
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
import ua.fenrivia.data.pojo.products.Properties;

public abstract class SpecificationsLongItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem and returned by getItem; null until set.
   */
  @Bindable
  protected Properties mItem;

  /**
   * Only forwards to the base class, because this type stores no view references.
   */
  protected SpecificationsLongItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation marks the binding dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable Properties item);

  @Nullable
  public Properties getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static SpecificationsLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecificationsLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.specifications_long_item; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<SpecificationsLongItemBinding>inflateInternal(inflater, R.layout.specifications_long_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpecificationsLongItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecificationsLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view without parent layout
    // parameters.
    return ViewDataBinding.<SpecificationsLongItemBinding>inflateInternal(inflater, R.layout.specifications_long_item, null, false, component);
  }

  @NonNull
  public static SpecificationsLongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecificationsLongItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from specifications_long_item.
    return (SpecificationsLongItemBinding)bind(component, view, R.layout.specifications_long_item);
  }
}
