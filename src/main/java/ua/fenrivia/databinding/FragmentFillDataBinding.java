/*
 * Gives the fill-data screen typed access to the fragment_fill_data layout. Each static inflate or
 * bind call ends in ViewDataBinding with that layout id, and the binding it returns holds every
 * laid-out view or included binding in a final field. The screen reads those fields to reach its
 * views and passes its FillDataViewModel to setViewModel, which a concrete subclass implements.
 * getViewModel returns whatever that setter stored in mViewModel.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;
import ua.fenrivia.ui.profile.fill_data.FillDataViewModel;

/**
 * Binding base for fragment_fill_data with a FillDataViewModel variable: the four included inputs,
 * the gender choice, the birthday icon and the save and user-politics buttons.
 */
public abstract class FragmentFillDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buttonSave;

  /**
   * The four et fields hold bindings of included layouts, not views, so their inner views are
   * reached through each binding's own fields.
   */
  @NonNull
  public final InputEditTextBinding etBirthday;

  @NonNull
  public final InputEditTextBinding etEmail;

  @NonNull
  public final InputEditTextBinding etName;

  @NonNull
  public final InputEditTextBinding etSurname;

  @NonNull
  public final AppCompatImageView ivBirthday;

  @NonNull
  public final AppCompatTextView tvFemale;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvNotSelected;

  @NonNull
  public final AppCompatTextView tvUserPolitics;

  @NonNull
  public final View viewFemale;

  @NonNull
  public final View viewMale;

  @NonNull
  public final View viewNotSelected;

  @Bindable
  protected FillDataViewModel mViewModel;

  protected FragmentFillDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonSave, InputEditTextBinding etBirthday, InputEditTextBinding etEmail,
      InputEditTextBinding etName, InputEditTextBinding etSurname, AppCompatImageView ivBirthday,
      AppCompatTextView tvFemale, AppCompatTextView tvGender, AppCompatTextView tvNotSelected,
      AppCompatTextView tvUserPolitics, View viewFemale, View viewMale, View viewNotSelected) {
    // Hands the root and the count of observed fields to ViewDataBinding before the views are
    // stored; the fields are final, so this constructor is the only place they get values.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.etBirthday = etBirthday;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etSurname = etSurname;
    this.ivBirthday = ivBirthday;
    this.tvFemale = tvFemale;
    this.tvGender = tvGender;
    this.tvNotSelected = tvNotSelected;
    this.tvUserPolitics = tvUserPolitics;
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
  public static FragmentFillDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFillDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the layout id fixed to fragment_fill_data; with attachToRoot false and a
    // non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<FragmentFillDataBinding>inflateInternal(inflater, R.layout.fragment_fill_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFillDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFillDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root takes no layout parameters from a
    // parent and is attached nowhere.
    return ViewDataBinding.<FragmentFillDataBinding>inflateInternal(inflater, R.layout.fragment_fill_data, null, false, component);
  }

  @NonNull
  public static FragmentFillDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFillDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under this layout id, so the view must be the root of
    // an inflated fragment_fill_data.
    return (FragmentFillDataBinding)bind(component, view, R.layout.fragment_fill_data);
  }
}
