/*
 * Gives typed access to the views of the payment_list_item layout and holds the two values it
 * binds: a PaymentsItem and a total price. The static inflate and bind methods create an instance
 * through ViewDataBinding and return it as this type; the constructor only stores the views it is
 * handed in final fields. A subclass implements setItem and setTotalPrice and writes mItem and
 * mTotalPrice, and the getters return whatever those setters last stored.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;
import ua.fenrivia.data.pojo.payment.PaymentsItem;

public abstract class PaymentListItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText cardEditText;

  @NonNull
  public final TextView cardMask;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icVectorDown;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout llcMonth;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final CardView paymentTypeCard;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final View selectedCard;

  @NonNull
  public final View selector;

  @NonNull
  public final AppCompatTextView tvCurrentMonth;

  @NonNull
  public final AppCompatTextView tvMonthlyPayment;

  @NonNull
  public final AppCompatTextView tvNumberOfPayments;

  @NonNull
  public final AppCompatTextView tvPaymentTypeCardLabel;

  @NonNull
  public final View unselectedCard;

  @NonNull
  public final View view;

  /**
   * Row data written by the subclass's setItem and returned by getItem; null until a caller sets
   * it.
   */
  @Bindable
  protected PaymentsItem mItem;

  /**
   * Written by the subclass's setTotalPrice and returned by getTotalPrice; null until set.
   */
  @Bindable
  protected Integer mTotalPrice;

  /**
   * Takes the views as positional arguments, so a subclass must pass them in exactly this order or
   * the wrong view lands in a field; _localFieldCount tells the base class how many observable
   * fields it may register.
   */
  protected PaymentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText cardEditText, TextView cardMask, ConstraintLayout clMain,
      AppCompatTextView description, AppCompatImageView icVectorDown, AppCompatImageView ivIcon,
      ConstraintLayout llcMonth, AppCompatTextView name, CardView paymentTypeCard,
      AppCompatTextView price, View selectedCard, View selector, AppCompatTextView tvCurrentMonth,
      AppCompatTextView tvMonthlyPayment, AppCompatTextView tvNumberOfPayments,
      AppCompatTextView tvPaymentTypeCardLabel, View unselectedCard, View view) {
    // Java requires the base constructor to run first, and it must know the root and the local
    // field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardEditText = cardEditText;
    this.cardMask = cardMask;
    this.clMain = clMain;
    this.description = description;
    this.icVectorDown = icVectorDown;
    this.ivIcon = ivIcon;
    this.llcMonth = llcMonth;
    this.name = name;
    this.paymentTypeCard = paymentTypeCard;
    this.price = price;
    this.selectedCard = selectedCard;
    this.selector = selector;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvNumberOfPayments = tvNumberOfPayments;
    this.tvPaymentTypeCardLabel = tvPaymentTypeCardLabel;
    this.unselectedCard = unselectedCard;
    this.view = view;
  }

  /**
   * The subclass decides how storing a new item marks the bindings dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable PaymentsItem item);

  @Nullable
  public PaymentsItem getItem() {
    return mItem;
  }

  public abstract void setTotalPrice(@Nullable Integer totalPrice);

  @Nullable
  public Integer getTotalPrice() {
    return mTotalPrice;
  }

  /**
   * Uses the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.payment_list_item; root and attachToRoot behave as in
    // LayoutInflater.inflate, so with attachToRoot false the root only supplies layout parameters.
    return ViewDataBinding.<PaymentListItemBinding>inflateInternal(inflater, R.layout.payment_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view detached and without parent layout
    // parameters.
    return ViewDataBinding.<PaymentListItemBinding>inflateInternal(inflater, R.layout.payment_list_item, null, false, component);
  }

  @NonNull
  public static PaymentListItemBinding bind(@NonNull View view) {
    // For a view already inflated from payment_list_item; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from payment_list_item, because the base bind looks up
    // the binding by that layout id.
    return (PaymentListItemBinding)bind(component, view, R.layout.payment_list_item);
  }
}
