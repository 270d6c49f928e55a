/*
 * Exposes the cart screen's views and its CartCalculateViewModel as fields for the cart fragment.
 * The model is kept in mViewModel for the concrete setter and returned by getViewModel. The
 * inflate and bind methods come in pairs: each form without a component calls the deprecated form
 * with DataBindingUtil's default component. The deprecated forms pass the cart layout id to
 * inflateInternal or bind, so both routes end in the same ViewDataBinding call.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.fenrivia.R;
import ua.fenrivia.ui.cart.CartCalculateViewModel;
import ua.fenrivia.ui.custom_view.OrderPriceInfoView;

/**
 * Binding for cart_fragment_layout: the views with an id and a bindable CartCalculateViewModel.
 */
public abstract class CartFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToShopping;

  @NonNull
  public final NestedScrollView cartContent;

  @NonNull
  public final RecyclerView cartRv;

  @NonNull
  public final ScrollView emptyContent;

  @NonNull
  public final RelativeLayout prepareOffer;

  @NonNull
  public final OrderPriceInfoView priceInfoView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected CartCalculateViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its final field. Callers supply the views in
   * parameter order, which follows the field names alphabetically.
   */
  protected CartFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backToShopping, NestedScrollView cartContent, RecyclerView cartRv,
      ScrollView emptyContent, RelativeLayout prepareOffer, OrderPriceInfoView priceInfoView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToShopping = backToShopping;
    this.cartContent = cartContent;
    this.cartRv = cartRv;
    this.emptyContent = emptyContent;
    this.prepareOffer = prepareOffer;
    this.priceInfoView = priceInfoView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Left to the concrete binding. getViewModel returns mViewModel, which stays null until that
   * binding assigns it.
   */
  public abstract void setViewModel(@Nullable CartCalculateViewModel viewModel);

  @Nullable
  public CartCalculateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartFragmentLayoutBinding>inflateInternal(inflater, R.layout.cart_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root to a
   * container itself. Layout parameters that a parent would supply are not applied to the root.
   */
  @NonNull
  public static CartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartFragmentLayoutBinding>inflateInternal(inflater, R.layout.cart_fragment_layout, null, false, component);
  }

  /**
   * The cast assumes the view's layout is cart_fragment_layout.
   */
  public static CartFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartFragmentLayoutBinding)bind(component, view, R.layout.cart_fragment_layout);
  }
}
