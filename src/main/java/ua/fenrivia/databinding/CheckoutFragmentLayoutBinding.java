/*
 * Declares the views of the checkout screen that a binding exposes, the bindable
 * CartCalculateViewModel, and static factories that create or attach the binding. Both inflate
 * methods without a component argument use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated variants. Those variants call inflateInternal with the checkout_fragment_layout
 * id.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import ua.fenrivia.R;
import ua.fenrivia.ui.cart.CartCalculateViewModel;
import ua.fenrivia.ui.custom_view.OrderPriceInfoView;

/**
 * Binding for checkout_fragment_layout. It holds checkoutTabLayout, the bonus views of the included
 * payment part and a bindable CartCalculateViewModel, and a subclass implements setViewModel.
 */
public abstract class CheckoutFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout checkoutTabLayout;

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
  public final TextView cancelBonusesBtn;

  @NonNull
  public final OrderPriceInfoView priceInfoView;

  @NonNull
  public final TextView proceedBonusesBtn;

  @NonNull
  public final TextView tvBonusUseResult;

  /**
   * Written through the subclass's setViewModel; getViewModel returns it as is, and it is null
   * until set.
   */
  @Bindable
  protected CartCalculateViewModel mViewModel;

  /**
   * Called by the subclass with views it has already located; _localFieldCount is the number of
   * observable slots the subclass registers.
   */
  protected CheckoutFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout checkoutTabLayout, TextView bonusStartInfo, LinearLayout bonusesCard, EditText bonusesEditText, TextView bonusesError, TextView bonusesStartBtn, TextView cancelBonusesBtn, OrderPriceInfoView priceInfoView, TextView proceedBonusesBtn, TextView tvBonusUseResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutTabLayout = checkoutTabLayout;
    this.bonusStartInfo = bonusStartInfo;
    this.bonusesCard = bonusesCard;
    this.bonusesEditText = bonusesEditText;
    this.bonusesError = bonusesError;
    this.bonusesStartBtn = bonusesStartBtn;
    this.cancelBonusesBtn = cancelBonusesBtn;
    this.priceInfoView = priceInfoView;
    this.proceedBonusesBtn = proceedBonusesBtn;
    this.tvBonusUseResult = tvBonusUseResult;
  }

  public abstract void setViewModel(@Nullable CartCalculateViewModel viewModel);

  @Nullable
  public CartCalculateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CheckoutFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true and root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the result can be cast to this type.
    return ViewDataBinding.<CheckoutFragmentLayoutBinding>inflateInternal(inflater, R.layout.checkout_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<CheckoutFragmentLayoutBinding>inflateInternal(inflater, R.layout.checkout_fragment_layout, null, false, component);
  }

  public static CheckoutFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of checkout_fragment_layout;
    // the cast requires that the view came from this layout.
    return (CheckoutFragmentLayoutBinding)bind(component, view, R.layout.checkout_fragment_layout);
  }
}
