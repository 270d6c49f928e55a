/*
 * Holds the four text views of the user discount dialog for code to fill directly, since this
 * binding declares no bindable variables. inflate builds the layout through inflateInternal with a
 * null binding component and casts the result to this type.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;

public abstract class AuthorizedUserDiscountDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvUserDiscountAmount;

  @NonNull
  public final AppCompatTextView tvUserDiscountClose;

  @NonNull
  public final AppCompatTextView tvUserDiscountPercent;

  @NonNull
  public final AppCompatTextView tvUserDiscountPrice;

  /**
   * The text views arrive in the alphabetical order of their field names, and a subclass must pass
   * its mapped views in that same order.
   */
  protected AuthorizedUserDiscountDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvUserDiscountAmount, AppCompatTextView tvUserDiscountClose,
      AppCompatTextView tvUserDiscountPercent, AppCompatTextView tvUserDiscountPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserDiscountAmount = tvUserDiscountAmount;
    this.tvUserDiscountClose = tvUserDiscountClose;
    this.tvUserDiscountPercent = tvUserDiscountPercent;
    this.tvUserDiscountPrice = tvUserDiscountPrice;
  }

  @NonNull
  public static AuthorizedUserDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (AuthorizedUserDiscountDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.authorized_user_discount_dialog, root, attachToRoot, null);
  }
}
