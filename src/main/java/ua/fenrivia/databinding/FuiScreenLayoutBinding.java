/*
 * Binding for the fui_screen_layout layout that keeps one final reference per named view (the
 * LinearLayout wrapper, the RelativeLayout rows, and their icons and labels) and one bindable
 * ContactInformationViewModel. Every static inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fui_screen_layout, using DataBindingUtil's default
 * component when none is given. A concrete subclass passes the views into the protected
 * constructor and implements setContactInformationViewModel, which writes the field that the
 * getter reads.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;
import ua.fenrivia.ui.custom_view.ContactInformationViewModel;

@SuppressWarnings("unchecked")
public abstract class FuiScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout accountDeletionItem;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final RelativeLayout deleteAccountItem;

  @NonNull
  public final RelativeLayout deliveryItem;

  @NonNull
  public final RelativeLayout discountItem;

  @NonNull
  public final RelativeLayout favoriteItem;

  @NonNull
  public final TextView itemDeliveryName;

  @NonNull
  public final TextView itemFavorite;

  @NonNull
  public final TextView itemOffertName;

  @NonNull
  public final TextView itemPoliticsName;

  @NonNull
  public final TextView itemReturnName;

  @NonNull
  public final TextView itemdiscountName;

  @NonNull
  public final ImageView ivAccountDeletion;

  @NonNull
  public final ImageView ivDelivery;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivOffert;

  @NonNull
  public final ImageView ivPolitics;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RelativeLayout offertItem;

  @NonNull
  public final RelativeLayout politicsItem;

  @NonNull
  public final RelativeLayout returnItem;

  @Bindable
  protected ContactInformationViewModel mContactInformationViewModel;

  /**
   * The subclass casts each argument from its bindings array in exactly this parameter order, so
   * adding or reordering views must change both places together.
   */
  protected FuiScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout accountDeletionItem, LinearLayout contentWrapper,
      RelativeLayout deleteAccountItem, RelativeLayout deliveryItem, RelativeLayout discountItem,
      RelativeLayout favoriteItem, TextView itemDeliveryName, TextView itemFavorite,
      TextView itemOffertName, TextView itemPoliticsName, TextView itemReturnName,
      TextView itemdiscountName, ImageView ivAccountDeletion, ImageView ivDelivery,
      ImageView ivDiscount, ImageView ivFavorite, ImageView ivOffert, ImageView ivPolitics,
      ImageView ivReturn, RelativeLayout offertItem, RelativeLayout politicsItem,
      RelativeLayout returnItem) {
    // _localFieldCount sizes the superclass's tracking of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionItem = accountDeletionItem;
    this.contentWrapper = contentWrapper;
    this.deleteAccountItem = deleteAccountItem;
    this.deliveryItem = deliveryItem;
    this.discountItem = discountItem;
    this.favoriteItem = favoriteItem;
    this.itemDeliveryName = itemDeliveryName;
    this.itemFavorite = itemFavorite;
    this.itemOffertName = itemOffertName;
    this.itemPoliticsName = itemPoliticsName;
    this.itemReturnName = itemReturnName;
    this.itemdiscountName = itemdiscountName;
    this.ivAccountDeletion = ivAccountDeletion;
    this.ivDelivery = ivDelivery;
    this.ivDiscount = ivDiscount;
    this.ivFavorite = ivFavorite;
    this.ivOffert = ivOffert;
    this.ivPolitics = ivPolitics;
    this.ivReturn = ivReturn;
    this.offertItem = offertItem;
    this.politicsItem = politicsItem;
    this.returnItem = returnItem;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so the views update on
   * the next binding pass, not at once.
   */
  public abstract void setContactInformationViewModel(
      @Nullable ContactInformationViewModel contactInformationViewModel);

  @Nullable
  public ContactInformationViewModel getContactInformationViewModel() {
    // Returns null until a model has been set, and a null may also be set on purpose.
    return mContactInformationViewModel;
  }

  @NonNull
  public static FuiScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FuiScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fui_screen_layout under root, attaching it only when attachToRoot is true,
    // and returns the binding built for the inflated views.
    return ViewDataBinding.<FuiScreenLayoutBinding>inflateInternal(inflater, R.layout.fui_screen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FuiScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FuiScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout parameters on the layout's root element;
    // the caller must set them when it adds the view.
    return ViewDataBinding.<FuiScreenLayoutBinding>inflateInternal(inflater, R.layout.fui_screen_layout, null, false, component);
  }

  public static FuiScreenLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, builds a binding over it instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FuiScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the ViewDataBinding helper returns the base type.
    return (FuiScreenLayoutBinding)bind(component, view, R.layout.fui_screen_layout);
  }
}
