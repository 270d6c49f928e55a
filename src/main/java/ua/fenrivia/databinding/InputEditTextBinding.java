/*
 * Binding for the input_edit_text layout that exposes no view references, only one bindable
 * EditTextViewModel. The inflate and bind factories end in inflateInternal or bind with
 * R.layout.input_edit_text, using DataBindingUtil's default component when none is given. A
 * concrete subclass implements setViewModel and writes the field that getViewModel returns.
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
import ua.fenrivia.ui.base.input.EditTextViewModel;

@SuppressWarnings("unchecked")
public abstract class InputEditTextBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel stores a model; the getter returns it as is.
   */
  @Bindable
  protected EditTextViewModel mViewModel;

  /**
   * No view arguments are passed because the layout names none for this binding.
   */
  protected InputEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EditTextViewModel viewModel);

  @Nullable
  public EditTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.input_edit_text under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<InputEditTextBinding>inflateInternal(inflater, R.layout.input_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static InputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the caller must add the returned root view and set its
    // layout parameters.
    return ViewDataBinding.<InputEditTextBinding>inflateInternal(inflater, R.layout.input_edit_text, null, false, component);
  }

  public static InputEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the ViewDataBinding helper returns the base type.
    return (InputEditTextBinding)bind(component, view, R.layout.input_edit_text);
  }
}
