/*
 * Abstract binding for the order_price_info_view_2 layout. It holds final references to the
 * layout's image, text and plain views, four bindable variables (goods count, insurance count,
 * CalculateTotals and DeliveryInfo) and static factories. inflate and bind go through
 * ViewDataBinding, which creates the concrete binding class registered for this layout id. That
 * subclass implements the four abstract setters, and the getters here return the protected fields
 * directly. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one explicitly.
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
import ua.fenrivia.data.pojo.checkout.CalculateTotals;
import ua.fenrivia.data.pojo.delivery.DeliveryInfo;

public abstract class OrderPriceInfoView2Binding extends ViewDataBinding {
  /**
   * View fields come in groups that share a suffix, such as ivAmountPromo, tvAmountPromo and
   * tvAmountPromoValue. tvCashback and tvDelivery have no image field and are paired with plain
   * View fields instead.
   */
  @NonNull
  public final AppCompatImageView ivAmountBirthdayDiscount;

  @NonNull
  public final AppCompatImageView ivAmountDiscont;

  @NonNull
  public final AppCompatImageView ivAmountInsurance;

  @NonNull
  public final AppCompatImageView ivAmountMarketingDiscount;

  @NonNull
  public final AppCompatImageView ivAmountOrder;

  @NonNull
  public final AppCompatImageView ivAmountPromo;

  @NonNull
  public final AppCompatImageView ivAppliedBonus;

  @NonNull
  public final AppCompatImageView ivAppliedPromoBonus;

  @NonNull
  public final AppCompatImageView ivCertificate;

  @NonNull
  public final AppCompatTextView tvAmountBirthdayDiscount;

  @NonNull
  public final AppCompatTextView tvAmountBirthdayDiscountValue;

  @NonNull
  public final AppCompatTextView tvAmountDiscont;

  @NonNull
  public final AppCompatTextView tvAmountDiscontValue;

  @NonNull
  public final AppCompatTextView tvAmountInsurance;

  @NonNull
  public final AppCompatTextView tvAmountInsuranceValue;

  @NonNull
  public final AppCompatTextView tvAmountMarketingDiscount;

  @NonNull
  public final AppCompatTextView tvAmountMarketingDiscountValue;

  @NonNull
  public final AppCompatTextView tvAmountOrder;

  @NonNull
  public final AppCompatTextView tvAmountOrderValue;

  @NonNull
  public final AppCompatTextView tvAmountPromo;

  @NonNull
  public final AppCompatTextView tvAmountPromoValue;

  @NonNull
  public final AppCompatTextView tvAppliedBonus;

  @NonNull
  public final AppCompatTextView tvAppliedBonusValue;

  @NonNull
  public final AppCompatTextView tvAppliedPromoBonus;

  @NonNull
  public final AppCompatTextView tvAppliedPromoBonusValue;

  @NonNull
  public final AppCompatTextView tvCashback;

  @NonNull
  public final AppCompatTextView tvCashbackValue;

  @NonNull
  public final AppCompatTextView tvCertificate;

  @NonNull
  public final AppCompatTextView tvCertificateValue;

  @NonNull
  public final AppCompatTextView tvCountOfGoods;

  @NonNull
  public final AppCompatTextView tvCountOfInsurance;

  @NonNull
  public final AppCompatTextView tvDelivery;

  @NonNull
  public final AppCompatTextView tvDeliveryValue;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  /**
   * These are typed as plain View, so callers can only use the View API on them.
   */
  @NonNull
  public final View viewAmountMarketingDiscount;

  @NonNull
  public final View viewAmountOrder;

  @NonNull
  public final View viewCashback;

  @NonNull
  public final View viewDelivery;

  @Bindable
  protected Integer mCountOfGoods;

  @Bindable
  protected Integer mCountOfInsurances;

  @Bindable
  protected CalculateTotals mCalculateTotals;

  @Bindable
  protected DeliveryInfo mDeliveryInfo;

  /**
   * _localFieldCount sizes the superclass slots for observables the subclass registers. The
   * remaining arguments are assigned one-to-one, so the subclass must pass the views in exactly
   * this order.
   */
  protected OrderPriceInfoView2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAmountBirthdayDiscount, AppCompatImageView ivAmountDiscont,
      AppCompatImageView ivAmountInsurance, AppCompatImageView ivAmountMarketingDiscount,
      AppCompatImageView ivAmountOrder, AppCompatImageView ivAmountPromo,
      AppCompatImageView ivAppliedBonus, AppCompatImageView ivAppliedPromoBonus,
      AppCompatImageView ivCertificate, AppCompatTextView tvAmountBirthdayDiscount,
      AppCompatTextView tvAmountBirthdayDiscountValue, AppCompatTextView tvAmountDiscont,
      AppCompatTextView tvAmountDiscontValue, AppCompatTextView tvAmountInsurance,
      AppCompatTextView tvAmountInsuranceValue, AppCompatTextView tvAmountMarketingDiscount,
      AppCompatTextView tvAmountMarketingDiscountValue, AppCompatTextView tvAmountOrder,
      AppCompatTextView tvAmountOrderValue, AppCompatTextView tvAmountPromo,
      AppCompatTextView tvAmountPromoValue, AppCompatTextView tvAppliedBonus,
      AppCompatTextView tvAppliedBonusValue, AppCompatTextView tvAppliedPromoBonus,
      AppCompatTextView tvAppliedPromoBonusValue, AppCompatTextView tvCashback,
      AppCompatTextView tvCashbackValue, AppCompatTextView tvCertificate,
      AppCompatTextView tvCertificateValue, AppCompatTextView tvCountOfGoods,
      AppCompatTextView tvCountOfInsurance, AppCompatTextView tvDelivery,
      AppCompatTextView tvDeliveryValue, AppCompatTextView tvTotal, AppCompatTextView tvTotalValue,
      View viewAmountMarketingDiscount, View viewAmountOrder, View viewCashback, View viewDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmountBirthdayDiscount = ivAmountBirthdayDiscount;
    this.ivAmountDiscont = ivAmountDiscont;
    this.ivAmountInsurance = ivAmountInsurance;
    this.ivAmountMarketingDiscount = ivAmountMarketingDiscount;
    this.ivAmountOrder = ivAmountOrder;
    this.ivAmountPromo = ivAmountPromo;
    this.ivAppliedBonus = ivAppliedBonus;
    this.ivAppliedPromoBonus = ivAppliedPromoBonus;
    this.ivCertificate = ivCertificate;
    this.tvAmountBirthdayDiscount = tvAmountBirthdayDiscount;
    this.tvAmountBirthdayDiscountValue = tvAmountBirthdayDiscountValue;
    this.tvAmountDiscont = tvAmountDiscont;
    this.tvAmountDiscontValue = tvAmountDiscontValue;
    this.tvAmountInsurance = tvAmountInsurance;
    this.tvAmountInsuranceValue = tvAmountInsuranceValue;
    this.tvAmountMarketingDiscount = tvAmountMarketingDiscount;
    this.tvAmountMarketingDiscountValue = tvAmountMarketingDiscountValue;
    this.tvAmountOrder = tvAmountOrder;
    this.tvAmountOrderValue = tvAmountOrderValue;
    this.tvAmountPromo = tvAmountPromo;
    this.tvAmountPromoValue = tvAmountPromoValue;
    this.tvAppliedBonus = tvAppliedBonus;
    this.tvAppliedBonusValue = tvAppliedBonusValue;
    this.tvAppliedPromoBonus = tvAppliedPromoBonus;
    this.tvAppliedPromoBonusValue = tvAppliedPromoBonusValue;
    this.tvCashback = tvCashback;
    this.tvCashbackValue = tvCashbackValue;
    this.tvCertificate = tvCertificate;
    this.tvCertificateValue = tvCertificateValue;
    this.tvCountOfGoods = tvCountOfGoods;
    this.tvCountOfInsurance = tvCountOfInsurance;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryValue = tvDeliveryValue;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
    this.viewAmountMarketingDiscount = viewAmountMarketingDiscount;
    this.viewAmountOrder = viewAmountOrder;
    this.viewCashback = viewCashback;
    this.viewDelivery = viewDelivery;
  }

  /**
   * getCountOfGoods reads mCountOfGoods directly, so it returns null until a setter implementation
   * assigns the field; the other three setter and getter pairs follow the same pattern.
   */
  public abstract void setCountOfGoods(@Nullable Integer countOfGoods);

  @Nullable
  public Integer getCountOfGoods() {
    return mCountOfGoods;
  }

  public abstract void setCountOfInsurances(@Nullable Integer countOfInsurances);

  @Nullable
  public Integer getCountOfInsurances() {
    return mCountOfInsurances;
  }

  public abstract void setCalculateTotals(@Nullable CalculateTotals calculateTotals);

  @Nullable
  public CalculateTotals getCalculateTotals() {
    return mCalculateTotals;
  }

  public abstract void setDeliveryInfo(@Nullable DeliveryInfo deliveryInfo);

  @Nullable
  public DeliveryInfo getDeliveryInfo() {
    return mDeliveryInfo;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root may be null, in which case
   * the layout gets no parent layout params.
   */
  @NonNull
  public static OrderPriceInfoView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPriceInfoView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.order_price_info_view_2 and returns the binding that ViewDataBinding
    // creates for that layout.
    return ViewDataBinding.<OrderPriceInfoView2Binding>inflateInternal(inflater, R.layout.order_price_info_view_2, root, attachToRoot, component);
  }

  @NonNull
  public static OrderPriceInfoView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPriceInfoView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the view is not attached and has no parent to take
    // layout params from.
    return ViewDataBinding.<OrderPriceInfoView2Binding>inflateInternal(inflater, R.layout.order_price_info_view_2, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, using the default component.
   */
  public static OrderPriceInfoView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPriceInfoView2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the result is
    // cast to this abstract type.
    return (OrderPriceInfoView2Binding)bind(component, view, R.layout.order_price_info_view_2);
  }
}
