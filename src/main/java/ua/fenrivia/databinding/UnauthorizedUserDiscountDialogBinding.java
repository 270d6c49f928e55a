/*
 * Abstract binding for the unauthorized-user discount dialog layout. It exposes the layout's
 * eleven views as final fields and holds the bindable view model that a subclass renders. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, with R.layout.unauthorized_user_discount_dialog. The overloads without a
 * component pass DataBindingUtil's default component.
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
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel;

public abstract class UnauthorizedUserDiscountDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAmountDiscont;

  @NonNull
  public final AppCompatImageView ivAppliedBonus;

  @NonNull
  public final AppCompatImageView ivCalendarDiscount;

  @NonNull
  public final AppCompatTextView tvUnauthorizedUserDiscountDescription;

  @NonNull
  public final AppCompatTextView tvUnauthorizedUserDiscountTitle;

  @NonNull
  public final AppCompatTextView tvUserDiscountBirthday;

  @NonNull
  public final AppCompatTextView tvUserDiscountCashback;

  @NonNull
  public final AppCompatTextView tvUserDiscountClose;

  @NonNull
  public final AppCompatTextView tvUserDiscountDiscount;

  @NonNull
  public final AppCompatTextView tvUserDiscountSignUp;

  @NonNull
  public final View viewGreyLine;

  /**
   * Change this only through setViewModel; UnauthorizedUserDiscountDialogBindingImpl's setter also
   * raises the dirty flag, which a direct write to the field would skip.
   */
  @Bindable
  protected UnauthorizedUserDiscountViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; each view
   * argument arrives already looked up from the inflated layout.
   */
  protected UnauthorizedUserDiscountDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAmountDiscont, AppCompatImageView ivAppliedBonus,
      AppCompatImageView ivCalendarDiscount, AppCompatTextView tvUnauthorizedUserDiscountDescription,
      AppCompatTextView tvUnauthorizedUserDiscountTitle, AppCompatTextView tvUserDiscountBirthday,
      AppCompatTextView tvUserDiscountCashback, AppCompatTextView tvUserDiscountClose,
      AppCompatTextView tvUserDiscountDiscount, AppCompatTextView tvUserDiscountSignUp,
      View viewGreyLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmountDiscont = ivAmountDiscont;
    this.ivAppliedBonus = ivAppliedBonus;
    this.ivCalendarDiscount = ivCalendarDiscount;
    this.tvUnauthorizedUserDiscountDescription = tvUnauthorizedUserDiscountDescription;
    this.tvUnauthorizedUserDiscountTitle = tvUnauthorizedUserDiscountTitle;
    this.tvUserDiscountBirthday = tvUserDiscountBirthday;
    this.tvUserDiscountCashback = tvUserDiscountCashback;
    this.tvUserDiscountClose = tvUserDiscountClose;
    this.tvUserDiscountDiscount = tvUserDiscountDiscount;
    this.tvUserDiscountSignUp = tvUserDiscountSignUp;
    this.viewGreyLine = viewGreyLine;
  }

  /**
   * Implementations must store the value and request a rebind so the views follow it.
   */
  public abstract void setViewModel(@Nullable UnauthorizedUserDiscountViewModel viewModel);

  @Nullable
  public UnauthorizedUserDiscountViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static UnauthorizedUserDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnauthorizedUserDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<UnauthorizedUserDiscountDialogBinding>inflateInternal(inflater, R.layout.unauthorized_user_discount_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UnauthorizedUserDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnauthorizedUserDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is never attached, and the root's layout attributes have
    // no parent to take effect in.
    return ViewDataBinding.<UnauthorizedUserDiscountDialogBinding>inflateInternal(inflater, R.layout.unauthorized_user_discount_dialog, null, false, component);
  }

  /**
   * For a view that is already inflated; it delegates with the default component.
   */
  public static UnauthorizedUserDiscountDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnauthorizedUserDiscountDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the unauthorized_user_discount_dialog layout for the cast to hold.
    return (UnauthorizedUserDiscountDialogBinding)bind(component, view, R.layout.unauthorized_user_discount_dialog);
  }
}
