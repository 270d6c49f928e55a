/*
 * Maps Android layout resource ids and view tags to the generated binding classes for the 22
 * data-bound layouts in this package. A static SparseIntArray turns each R.layout id into a small
 * internal number from 1 to 22, and getDataBinder switches on that number. It then checks the root
 * view's tag against the expected "layout/<name>_0" string before building the matching
 * BindingImpl. getLayoutId goes the other way, from tag string to R.layout id, using a HashMap
 * that holds the same 22 tags. convertBrIdToString looks up binding variable names by their
 * numeric id, and collectDependencies adds the library's base-adapters mapper.
 */
package ua.fenrivia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.fenrivia.databinding.ActionBarLayout2BindingImpl;
import ua.fenrivia.databinding.AuthorizedUserDiscountDialogBindingImpl;
import ua.fenrivia.databinding.CartFragmentLayoutBindingImpl;
import ua.fenrivia.databinding.CartItem2BindingImpl;
import ua.fenrivia.databinding.CheckoutFragmentLayoutBindingImpl;
import ua.fenrivia.databinding.CreditTermItemBindingImpl;
import ua.fenrivia.databinding.FragmentCreditTermBindingImpl;
import ua.fenrivia.databinding.FragmentFillDataBindingImpl;
import ua.fenrivia.databinding.FragmentFineDataSavedBindingImpl;
import ua.fenrivia.databinding.FragmentHomeBindingImpl;
import ua.fenrivia.databinding.FragmentProductLayoutBindingImpl;
import ua.fenrivia.databinding.FuiScreenLayoutBindingImpl;
import ua.fenrivia.databinding.InputEditTextBindingImpl;
import ua.fenrivia.databinding.LabelListItemBindingImpl;
import ua.fenrivia.databinding.MyDataLayoutBindingImpl;
import ua.fenrivia.databinding.OrderPriceInfoView2BindingImpl;
import ua.fenrivia.databinding.PartCheckoutPaymentBindingImpl;
import ua.fenrivia.databinding.PaymentListItemBindingImpl;
import ua.fenrivia.databinding.SpecificationsLongItemBindingImpl;
import ua.fenrivia.databinding.SpecificationsShortItemBindingImpl;
import ua.fenrivia.databinding.UnauthorizedUserDiscountDialogBindingImpl;
import ua.fenrivia.databinding.ViewContactInformationBindingImpl;

/**
 * The lookup tables are static and filled once, in static initializers, when each class is
 * initialized. After that they are only read, so every call shares the same maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids run densely from 1 to 22, one per layout, in alphabetical order of layout
   * name. None of them is 0, because 0 is the value SparseIntArray.get returns for a missing key,
   * and getDataBinder relies on that to spot unknown layouts.
   */
  private static final int LAYOUT_ACTIONBARLAYOUT2 = 1;

  private static final int LAYOUT_AUTHORIZEDUSERDISCOUNTDIALOG = 2;

  private static final int LAYOUT_CARTFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_CARTITEM2 = 4;

  private static final int LAYOUT_CHECKOUTFRAGMENTLAYOUT = 5;

  private static final int LAYOUT_CREDITTERMITEM = 6;

  private static final int LAYOUT_FRAGMENTCREDITTERM = 7;

  private static final int LAYOUT_FRAGMENTFILLDATA = 8;

  private static final int LAYOUT_FRAGMENTFINEDATASAVED = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTPRODUCTLAYOUT = 11;

  private static final int LAYOUT_FUISCREENLAYOUT = 12;

  private static final int LAYOUT_INPUTEDITTEXT = 13;

  private static final int LAYOUT_LABELLISTITEM = 14;

  private static final int LAYOUT_MYDATALAYOUT = 15;

  private static final int LAYOUT_ORDERPRICEINFOVIEW2 = 16;

  private static final int LAYOUT_PARTCHECKOUTPAYMENT = 17;

  private static final int LAYOUT_PAYMENTLISTITEM = 18;

  private static final int LAYOUT_SPECIFICATIONSLONGITEM = 19;

  private static final int LAYOUT_SPECIFICATIONSSHORTITEM = 20;

  private static final int LAYOUT_UNAUTHORIZEDUSERDISCOUNTDIALOG = 21;

  private static final int LAYOUT_VIEWCONTACTINFORMATION = 22;

  /**
   * The capacity is 22, one slot per layout registered below. A layout added here also needs a new
   * constant, a new switch case in getDataBinder and a new tag entry in InnerLayoutIdLookup, or
   * lookups for it fall through to null or 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each line pairs a resource id from the generated R class with its internal constant. The R
    // values are arbitrary ints, so this table is the only link between them and the switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_layout_2, LAYOUT_ACTIONBARLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authorized_user_discount_dialog, LAYOUT_AUTHORIZEDUSERDISCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_fragment_layout, LAYOUT_CARTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_2, LAYOUT_CARTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_fragment_layout, LAYOUT_CHECKOUTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_term_item, LAYOUT_CREDITTERMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_term, LAYOUT_FRAGMENTCREDITTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fill_data, LAYOUT_FRAGMENTFILLDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fine_data_saved, LAYOUT_FRAGMENTFINEDATASAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_layout, LAYOUT_FRAGMENTPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fui_screen_layout, LAYOUT_FUISCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_edit_text, LAYOUT_INPUTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_list_item, LAYOUT_LABELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_data_layout, LAYOUT_MYDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_price_info_view_2, LAYOUT_ORDERPRICEINFOVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_checkout_payment, LAYOUT_PARTCHECKOUTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list_item, LAYOUT_PAYMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.specifications_long_item, LAYOUT_SPECIFICATIONSLONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.specifications_short_item, LAYOUT_SPECIFICATIONSSHORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unauthorized_user_discount_dialog, LAYOUT_UNAUTHORIZEDUSERDISCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_information, LAYOUT_VIEWCONTACTINFORMATION);
  }

  /**
   * Builds the binding for a single inflated root view. The result is null when layoutId is not
   * one of the 22 layouts here, which lets the caller try other mappers. For a known layout it
   * either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered id. Because every real constant is at least
    // 1, the check below sends any layout this class does not own straight to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs only for known layouts. A view from another module's layout with no tag
      // still reaches return null and does not throw here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so this is a
      // hard failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and every tag ends in "_0". The "layout/" prefix
      // plus the layout name must also match the case. Any other tag for that layout throws
      // IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARLAYOUT2: {
          // Worked example: fragment_home resolves to internal id 10, so LAYOUT_FRAGMENTHOME is
          // chosen. A root tagged "layout/fragment_home_0" yields a new FragmentHomeBindingImpl.
          // The same view tagged "layout/fragment_home_1" would reach the throw two lines below.
          if("layout/action_bar_layout_2_0".equals(tag)) {
            return new ActionBarLayout2BindingImpl(component, view);
          }
          // The throw replaces a null return. A known layout with a mismatched tag is treated as
          // an error, not as "not mine".
          throw new IllegalArgumentException("The tag for action_bar_layout_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHORIZEDUSERDISCOUNTDIALOG: {
          if("layout/authorized_user_discount_dialog_0".equals(tag)) {
            return new AuthorizedUserDiscountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authorized_user_discount_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTFRAGMENTLAYOUT: {
          if("layout/cart_fragment_layout_0".equals(tag)) {
            return new CartFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEM2: {
          if("layout/cart_item_2_0".equals(tag)) {
            return new CartItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTFRAGMENTLAYOUT: {
          if("layout/checkout_fragment_layout_0".equals(tag)) {
            return new CheckoutFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITTERMITEM: {
          if("layout/credit_term_item_0".equals(tag)) {
            return new CreditTermItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_term_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITTERM: {
          if("layout/fragment_credit_term_0".equals(tag)) {
            return new FragmentCreditTermBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_term is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILLDATA: {
          if("layout/fragment_fill_data_0".equals(tag)) {
            return new FragmentFillDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fill_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINEDATASAVED: {
          if("layout/fragment_fine_data_saved_0".equals(tag)) {
            return new FragmentFineDataSavedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fine_data_saved is invalid. Received: " + tag);
        }
        // The equals call is made on the string literal, so a non-String tag only fails the
        // comparison and never causes a cast error. A null tag never gets this far.
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLAYOUT: {
          if("layout/fragment_product_layout_0".equals(tag)) {
            return new FragmentProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FUISCREENLAYOUT: {
          if("layout/fui_screen_layout_0".equals(tag)) {
            return new FuiScreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fui_screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTEDITTEXT: {
          if("layout/input_edit_text_0".equals(tag)) {
            return new InputEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LABELLISTITEM: {
          if("layout/label_list_item_0".equals(tag)) {
            return new LabelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for label_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYDATALAYOUT: {
          if("layout/my_data_layout_0".equals(tag)) {
            return new MyDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERPRICEINFOVIEW2: {
          if("layout/order_price_info_view_2_0".equals(tag)) {
            return new OrderPriceInfoView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_price_info_view_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTCHECKOUTPAYMENT: {
          if("layout/part_checkout_payment_0".equals(tag)) {
            return new PartCheckoutPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_checkout_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLISTITEM: {
          if("layout/payment_list_item_0".equals(tag)) {
            return new PaymentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIFICATIONSLONGITEM: {
          if("layout/specifications_long_item_0".equals(tag)) {
            return new SpecificationsLongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for specifications_long_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIFICATIONSSHORTITEM: {
          if("layout/specifications_short_item_0".equals(tag)) {
            return new SpecificationsShortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for specifications_short_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNAUTHORIZEDUSERDISCOUNTDIALOG: {
          if("layout/unauthorized_user_discount_dialog_0".equals(tag)) {
            return new UnauthorizedUserDiscountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unauthorized_user_discount_dialog is invalid. Received: " + tag);
        }
        // This is the last of the 22 cases. Every case either returns or throws, so control
        // reaches the return null below only when the lookup gave 0.
        case  LAYOUT_VIEWCONTACTINFORMATION: {
          if("layout/view_contact_information_0".equals(tag)) {
            return new ViewContactInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contact_information is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles layouts inflated as several root views. A null or empty array returns null at once.
   * For a known layout, the tag is read from the first view only. No switch follows, so the method
   * returns null on every path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same zero-means-unknown test as the single-view overload. The null-tag exception is the only
    // outcome that differs between known and unknown layouts here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout id. A null tag returns 0 before the map is
   * consulted. Any tag not among the 22 keys also returns 0, so callers can treat 0 as "not
   * handled by this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Using InnerLayoutIdLookup first triggers its initialization, which fills the map. For
    // example, "layout/cart_item_2_0" yields R.layout.cart_item_2, and "layout/cart_item_2"
    // (without "_0") yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Without it, a missing key would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for localId in InnerBrLookup. SparseArray.get returns null
   * for an id with no entry, so any id outside 0 to 15 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The returned list holds exactly one mapper, a new instance of the data binding library's
   * base-adapters DataBinderMapperImpl. Its capacity of 1 matches that single entry. Every call
   * builds a new list and a new instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys 0 to 15 are contiguous. Key 0 is "_all", and keys 1 to 15 are the binding variable names
   * in alphabetical order. The capacity of 16 matches the number of entries put below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to "_all", while every other id names a single binding variable such as
      // "viewModel" or "totalPrice".
      sKeys.put(0, "_all");
      sKeys.put(1, "backClickListener");
      sKeys.put(2, "calculateTotals");
      sKeys.put(3, "contactInformationViewModel");
      sKeys.put(4, "countOfGoods");
      sKeys.put(5, "countOfInsurances");
      sKeys.put(6, "deliveryInfo");
      sKeys.put(7, "item");
      sKeys.put(8, "marginBottom");
      sKeys.put(9, "marginEnd");
      sKeys.put(10, "marginStart");
      sKeys.put(11, "marginTop");
      sKeys.put(12, "titleText");
      sKeys.put(13, "totalPrice");
      sKeys.put(14, "variants");
      sKeys.put(15, "viewModel");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder. Each key is exactly the string one
   * switch case accepts, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * that case. A round trip through getLayoutId and then getDataBinder therefore reaches the
   * matching binding class.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // The keys must stay identical to the literals in getDataBinder. If one changes on only one
      // side, getLayoutId still returns the id, but getDataBinder then rejects the same tag with
      // IllegalArgumentException.
      sKeys.put("layout/action_bar_layout_2_0", R.layout.action_bar_layout_2);
      sKeys.put("layout/authorized_user_discount_dialog_0", R.layout.authorized_user_discount_dialog);
      sKeys.put("layout/cart_fragment_layout_0", R.layout.cart_fragment_layout);
      sKeys.put("layout/cart_item_2_0", R.layout.cart_item_2);
      sKeys.put("layout/checkout_fragment_layout_0", R.layout.checkout_fragment_layout);
      sKeys.put("layout/credit_term_item_0", R.layout.credit_term_item);
      sKeys.put("layout/fragment_credit_term_0", R.layout.fragment_credit_term);
      sKeys.put("layout/fragment_fill_data_0", R.layout.fragment_fill_data);
      sKeys.put("layout/fragment_fine_data_saved_0", R.layout.fragment_fine_data_saved);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_product_layout_0", R.layout.fragment_product_layout);
      sKeys.put("layout/fui_screen_layout_0", R.layout.fui_screen_layout);
      sKeys.put("layout/input_edit_text_0", R.layout.input_edit_text);
      sKeys.put("layout/label_list_item_0", R.layout.label_list_item);
      sKeys.put("layout/my_data_layout_0", R.layout.my_data_layout);
      sKeys.put("layout/order_price_info_view_2_0", R.layout.order_price_info_view_2);
      sKeys.put("layout/part_checkout_payment_0", R.layout.part_checkout_payment);
      sKeys.put("layout/payment_list_item_0", R.layout.payment_list_item);
      sKeys.put("layout/specifications_long_item_0", R.layout.specifications_long_item);
      sKeys.put("layout/specifications_short_item_0", R.layout.specifications_short_item);
      sKeys.put("layout/unauthorized_user_discount_dialog_0", R.layout.unauthorized_user_discount_dialog);
      // This is the 22nd entry, which fills the capacity passed to the HashMap constructor.
      sKeys.put("layout/view_contact_information_0", R.layout.view_contact_information);
    }
  }
}
