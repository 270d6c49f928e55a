/*
 * Abstract base binding for a cart item card layout. It holds final references to the layout's
 * views: card and image, insurance check boxes, rows and icons, name, price, old price, size and
 * credit text. It also holds a bindable CartItem that a concrete subclass applies through setItem.
 * Every inflate and bind factory resolves to ViewDataBinding with the cart_item_2 layout. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.data.pojo.cart.CartItem;

public abstract class CartItem2Binding extends ViewDataBinding {
  @NonNull
  public final CardView cartCard;

  @NonNull
  public final ImageView cartImg;

  @NonNull
  public final AppCompatCheckBox cbInsuranceLoss;

  @NonNull
  public final AppCompatCheckBox cbInsuranceReturnShipping;

  @NonNull
  public final ConstraintLayout clInsuranceLoss;

  @NonNull
  public final ConstraintLayout clInsuranceReturnShipping;

  @NonNull
  public final ConstraintLayout clInsurances;

  @NonNull
  public final ConstraintLayout clState;

  @NonNull
  public final RelativeLayout deleteBtn;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatImageView ivInsuranceArrow;

  @NonNull
  public final AppCompatImageView ivInsuranceLoss;

  @NonNull
  public final AppCompatImageView ivInsuranceLossNotAvailable;

  @NonNull
  public final AppCompatImageView ivInsuranceReturnShipping;

  @NonNull
  public final AppCompatImageView ivInsuranceReturnShippingNotAvailable;

  @NonNull
  public final AppCompatImageView ivInsuranceState;

  @NonNull
  public final LinearLayout llVariantInsurances;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final LinearLayout oldPriceBlock;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlMainCard;

  @NonNull
  public final TextView size;

  @NonNull
  public final LinearLayout sizeBlock;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final AppCompatTextView tvInsuranceChoice;

  @NonNull
  public final AppCompatTextView tvInsuranceLossPrice;

  @NonNull
  public final AppCompatTextView tvInsuranceLossTitle;

  @NonNull
  public final AppCompatTextView tvInsuranceReturnShippingPrice;

  @NonNull
  public final AppCompatTextView tvInsuranceReturnShippingTitle;

  @Bindable
  protected CartItem mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view argument is
   * stored in its matching field, so callers must pass them in exactly this order.
   */
  protected CartItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cartCard, ImageView cartImg, AppCompatCheckBox cbInsuranceLoss,
      AppCompatCheckBox cbInsuranceReturnShipping, ConstraintLayout clInsuranceLoss,
      ConstraintLayout clInsuranceReturnShipping, ConstraintLayout clInsurances,
      ConstraintLayout clState, RelativeLayout deleteBtn, TextView header,
      AppCompatImageView ivInsuranceArrow, AppCompatImageView ivInsuranceLoss,
      AppCompatImageView ivInsuranceLossNotAvailable, AppCompatImageView ivInsuranceReturnShipping,
      AppCompatImageView ivInsuranceReturnShippingNotAvailable,
      AppCompatImageView ivInsuranceState, LinearLayout llVariantInsurances, TextView name,
      TextView oldPrice, LinearLayout oldPriceBlock, TextView price, RelativeLayout rlMainCard,
      TextView size, LinearLayout sizeBlock, TextView tvCredit, AppCompatTextView tvInsuranceChoice,
      AppCompatTextView tvInsuranceLossPrice, AppCompatTextView tvInsuranceLossTitle,
      AppCompatTextView tvInsuranceReturnShippingPrice,
      AppCompatTextView tvInsuranceReturnShippingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartCard = cartCard;
    this.cartImg = cartImg;
    this.cbInsuranceLoss = cbInsuranceLoss;
    this.cbInsuranceReturnShipping = cbInsuranceReturnShipping;
    this.clInsuranceLoss = clInsuranceLoss;
    this.clInsuranceReturnShipping = clInsuranceReturnShipping;
    this.clInsurances = clInsurances;
    this.clState = clState;
    this.deleteBtn = deleteBtn;
    this.header = header;
    this.ivInsuranceArrow = ivInsuranceArrow;
    this.ivInsuranceLoss = ivInsuranceLoss;
    this.ivInsuranceLossNotAvailable = ivInsuranceLossNotAvailable;
    this.ivInsuranceReturnShipping = ivInsuranceReturnShipping;
    this.ivInsuranceReturnShippingNotAvailable = ivInsuranceReturnShippingNotAvailable;
    this.ivInsuranceState = ivInsuranceState;
    this.llVariantInsurances = llVariantInsurances;
    this.name = name;
    this.oldPrice = oldPrice;
    this.oldPriceBlock = oldPriceBlock;
    this.price = price;
    this.rlMainCard = rlMainCard;
    this.size = size;
    this.sizeBlock = sizeBlock;
    this.tvCredit = tvCredit;
    this.tvInsuranceChoice = tvInsuranceChoice;
    this.tvInsuranceLossPrice = tvInsuranceLossPrice;
    this.tvInsuranceLossTitle = tvInsuranceLossTitle;
    this.tvInsuranceReturnShippingPrice = tvInsuranceReturnShippingPrice;
    this.tvInsuranceReturnShippingTitle = tvInsuranceReturnShippingTitle;
  }

  /**
   * Abstract: only the concrete subclass decides how the item reaches the views and whether a
   * rebind is requested.
   */
  public abstract void setItem(@Nullable CartItem item);

  @Nullable
  public CartItem getItem() {
    return mItem;
  }

  @NonNull
  public static CartItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates cart_item_2 under root. When attachToRoot is true the new view is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<CartItem2Binding>inflateInternal(inflater, ua.fenrivia.R.layout.cart_item_2, root, attachToRoot, component);
  }

  @NonNull
  public static CartItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and no layout
    // parameters from one, and the caller must attach it.
    return ViewDataBinding.<CartItem2Binding>inflateInternal(inflater, ua.fenrivia.R.layout.cart_item_2, null, false, component);
  }

  public static CartItem2Binding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the cart_item_2 layout id, and the result is cast to this type, so
    // the view should be the root of that layout.
    return (CartItem2Binding)bind(component, view, ua.fenrivia.R.layout.cart_item_2);
  }
}
