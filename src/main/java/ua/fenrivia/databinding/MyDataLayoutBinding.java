/*
 * Declares the binding type for the my_data_layout screen. Its views are final fields set once in
 * the constructor, and it holds a bindable FillDataViewModel. The concrete subclass supplies
 * setViewModel. Callers create the binding through the static inflate overloads, which inflate
 * R.layout.my_data_layout with the default or a given binding component, or wrap an already
 * inflated view with bind.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ua.fenrivia.R;
import ua.fenrivia.ui.profile.fill_data.FillDataViewModel;

public abstract class MyDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextIl;

  /**
   * The only nullable view field. Its type is the input-field binding, so the birthday field is a
   * nested layout with its own binding and view model rather than a plain EditText.
   */
  @Nullable
  public final InputEditTextBinding etBirthday;

  @NonNull
  public final AppCompatImageView ivBirthday;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextIl;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneTextIl;

  @NonNull
  public final EditText surnameEditText;

  @NonNull
  public final TextInputLayout surnameTextIl;

  @NonNull
  public final AppCompatTextView tvFemale;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvNotSelected;

  @NonNull
  public final View viewFemale;

  @NonNull
  public final View viewMale;

  @NonNull
  public final View viewNotSelected;

  /**
   * Set through the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is assigned.
   */
  @Bindable
  protected FillDataViewModel mViewModel;

  protected MyDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEditText, TextInputLayout emailTextIl, InputEditTextBinding etBirthday,
      AppCompatImageView ivBirthday, EditText nameEditText, TextInputLayout nameTextIl,
      EditText phoneEditText, TextInputLayout phoneTextIl, EditText surnameEditText,
      TextInputLayout surnameTextIl, AppCompatTextView tvFemale, AppCompatTextView tvGender,
      AppCompatTextView tvNotSelected, View viewFemale, View viewMale, View viewNotSelected) {
    // The local field count is passed up for the base class to size its observable slots; the
    // views are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.emailTextIl = emailTextIl;
    this.etBirthday = etBirthday;
    this.ivBirthday = ivBirthday;
    this.nameEditText = nameEditText;
    this.nameTextIl = nameTextIl;
    this.phoneEditText = phoneEditText;
    this.phoneTextIl = phoneTextIl;
    this.surnameEditText = surnameEditText;
    this.surnameTextIl = surnameTextIl;
    this.tvFemale = tvFemale;
    this.tvGender = tvGender;
    this.tvNotSelected = tvNotSelected;
    this.viewFemale = viewFemale;
    this.viewMale = viewMale;
    this.viewNotSelected = viewNotSelected;
  }

  public abstract void setViewModel(@Nullable FillDataViewModel viewModel);

  @Nullable
  public FillDataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is true, the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDataLayoutBinding>inflateInternal(inflater, R.layout.my_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the caller attaches the
    // root itself.
    return ViewDataBinding.<MyDataLayoutBinding>inflateInternal(inflater, R.layout.my_data_layout, null, false, component);
  }

  public static MyDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes it was inflated from my_data_layout.
    return (MyDataLayoutBinding)bind(component, view, R.layout.my_data_layout);
  }
}
