/*
 * Gives typed access to the views of the part_checkout_payment layout, with one final field per
 * view that has an id and one bindable CartCalculateViewModel slot. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.part_checkout_payment.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * PartCheckoutPaymentBindingImpl fills the view fields through the protected constructor and
 * implements setViewModel. Views refresh only when the model goes through that setter.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ua.fenrivia.R;
import ua.fenrivia.ui.cart.CartCalculateViewModel;
import ua.fenrivia.ui.custom_view.OrderPriceInfoView;

/**
 * Callers hold this abstract type while the library creates the concrete binding for the layout.
 * Every view field is final and set once in the constructor, so a binding instance refers to the
 * views of a single inflated tree for its whole life.
 */
public abstract class PartCheckoutPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView bonusStartInfo;

  @NonNull
  public final LinearLayout bonusesCard;

  @NonNull
  public final EditText bonusesEditText;

  @NonNull
  public final TextView bonusesError;

  @NonNull
  public final TextView bonusesStartBtn;

  @NonNull
  public final TextInputLayout bonusesTextIl;

  @NonNull
  public final TextView cancelBonusesBtn;

  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final TextInputLayout commentText;

  @NonNull
  public final TextView enterBonusesBtn;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPromoCode;

  @NonNull
  public final LinearLayout llPromoCodePriceBlock;

  @NonNull
  public final LinearLayout llSpecialBonusBlock;

  @NonNull
  public final TextView offerAnOfferBtn;

  @NonNull
  public final TextView offertaTv;

  @NonNull
  public final LinearLayout paymentSelectionContent;

  @NonNull
  public final NestedScrollView paymentSelectionScroll;

  @NonNull
  public final ProgressBar pbPromo;

  @NonNull
  public final OrderPriceInfoView priceInfoView;

  @NonNull
  public final TextView proceedBonusesBtn;

  @NonNull
  public final RecyclerView rvPaymentList;

  @NonNull
  public final TextInputLayout tilPromoCode;

  @NonNull
  public final TextView tvBonusUseResult;

  @NonNull
  public final TextView tvPromoCodeBtn;

  @NonNull
  public final TextView tvPromoCodeCancelBtn;

  @NonNull
  public final TextView tvPromoCodeCheckBtn;

  @NonNull
  public final TextView tvPromoCodeDone;

  @NonNull
  public final TextView tvPromoCodeError;

  @NonNull
  public final TextView tvPromoCodePriceFooter;

  @NonNull
  public final TextView tvSpecialBonusBtn;

  @NonNull
  public final TextView tvSpecialBonusCancelBtn;

  @NonNull
  public final TextView tvSpecialBonusText;

  @NonNull
  public final TextView tvSpecialBonusTitle;

  /**
   * Holds the current model. Only the subclass's setViewModel writes it; getViewModel and the
   * subclass's rebind pass read it. It stays null until a model is set, and the rebind pass then
   * uses default values (0, false, null).
   */
  @Bindable
  protected CartCalculateViewModel mViewModel;

  /**
   * Receives views the subclass has already located by slot. _localFieldCount is the number of
   * observables the subclass can listen to; the Impl passes 5, matching its five registration
   * slots.
   */
  protected PartCheckoutPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bonusStartInfo, LinearLayout bonusesCard, EditText bonusesEditText,
      TextView bonusesError, TextView bonusesStartBtn, TextInputLayout bonusesTextIl,
      TextView cancelBonusesBtn, TextInputEditText commentEditText,
      TextInputLayout commentText, TextView enterBonusesBtn, EditText etPromoCode,
      ImageView ivComment, LinearLayout llComment, LinearLayout llPromoCode,
      LinearLayout llPromoCodePriceBlock, LinearLayout llSpecialBonusBlock,
      TextView offerAnOfferBtn, TextView offertaTv, LinearLayout paymentSelectionContent,
      NestedScrollView paymentSelectionScroll, ProgressBar pbPromo,
      OrderPriceInfoView priceInfoView, TextView proceedBonusesBtn, RecyclerView rvPaymentList,
      TextInputLayout tilPromoCode, TextView tvBonusUseResult, TextView tvPromoCodeBtn,
      TextView tvPromoCodeCancelBtn, TextView tvPromoCodeCheckBtn, TextView tvPromoCodeDone,
      TextView tvPromoCodeError, TextView tvPromoCodePriceFooter, TextView tvSpecialBonusBtn,
      TextView tvSpecialBonusCancelBtn, TextView tvSpecialBonusText,
      TextView tvSpecialBonusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusStartInfo = bonusStartInfo;
    this.bonusesCard = bonusesCard;
    this.bonusesEditText = bonusesEditText;
    this.bonusesError = bonusesError;
    this.bonusesStartBtn = bonusesStartBtn;
    this.bonusesTextIl = bonusesTextIl;
    this.cancelBonusesBtn = cancelBonusesBtn;
    this.commentEditText = commentEditText;
    this.commentText = commentText;
    this.enterBonusesBtn = enterBonusesBtn;
    this.etPromoCode = etPromoCode;
    this.ivComment = ivComment;
    this.llComment = llComment;
    this.llPromoCode = llPromoCode;
    this.llPromoCodePriceBlock = llPromoCodePriceBlock;
    this.llSpecialBonusBlock = llSpecialBonusBlock;
    this.offerAnOfferBtn = offerAnOfferBtn;
    this.offertaTv = offertaTv;
    this.paymentSelectionContent = paymentSelectionContent;
    this.paymentSelectionScroll = paymentSelectionScroll;
    this.pbPromo = pbPromo;
    this.priceInfoView = priceInfoView;
    this.proceedBonusesBtn = proceedBonusesBtn;
    this.rvPaymentList = rvPaymentList;
    this.tilPromoCode = tilPromoCode;
    this.tvBonusUseResult = tvBonusUseResult;
    this.tvPromoCodeBtn = tvPromoCodeBtn;
    this.tvPromoCodeCancelBtn = tvPromoCodeCancelBtn;
    this.tvPromoCodeCheckBtn = tvPromoCodeCheckBtn;
    this.tvPromoCodeDone = tvPromoCodeDone;
    this.tvPromoCodeError = tvPromoCodeError;
    this.tvPromoCodePriceFooter = tvPromoCodePriceFooter;
    this.tvSpecialBonusBtn = tvSpecialBonusBtn;
    this.tvSpecialBonusCancelBtn = tvSpecialBonusCancelBtn;
    this.tvSpecialBonusText = tvSpecialBonusText;
    this.tvSpecialBonusTitle = tvSpecialBonusTitle;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind. Assigning mViewModel
   * directly would skip the rebind, and the views would keep showing the old values.
   */
  public abstract void setViewModel(@Nullable CartCalculateViewModel viewModel);

  @Nullable
  public CartCalculateViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if nothing was set.
    return mViewModel;
  }

  @NonNull
  public static PartCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds getRoot() itself.
    return ViewDataBinding.<PartCheckoutPaymentBinding>inflateInternal(inflater, R.layout.part_checkout_payment, root, attachToRoot, component);
  }

  @NonNull
  public static PartCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place binding.getRoot()
    // into a container.
    return ViewDataBinding.<PartCheckoutPaymentBinding>inflateInternal(inflater, R.layout.part_checkout_payment, null, false, component);
  }

  public static PartCheckoutPaymentBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartCheckoutPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view passed in is expected to come from
    // part_checkout_payment.
    return (PartCheckoutPaymentBinding)bind(component, view, R.layout.part_checkout_payment);
  }
}
