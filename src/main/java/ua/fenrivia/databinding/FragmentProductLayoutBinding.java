/*
 * Gives the product detail screen typed access to the views of the layout
 * R.layout.fragment_product_layout and holds its ProductDetailsLayoutViewModel. The static inflate
 * and bind factories hand off to ViewDataBinding, which inflates or walks the view tree, locates
 * every view and passes them all to the constructor at once, where they are stored in final
 * fields. After that the fields never change, so a caller can keep the binding for the life of the
 * view tree. The view model arrives later through setViewModel, which a concrete subclass
 * implements and which writes the mViewModel field that getViewModel returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import ua.fenrivia.R;
import ua.fenrivia.ui.custom_view.ScrollViewWithTouchHoleForProductCard;
import ua.fenrivia.ui.product.ProductDetailsLayoutViewModel;

/**
 * Abstract, so instances come only from the static factories below, which return a concrete
 * subclass cast to this type; the cast in each factory depends on R.layout.fragment_product_layout
 * mapping to that subclass.
 */
public abstract class FragmentProductLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView associatedGoods;

    /**
     * The header's back, favorite and share actions each get three separate references: a
     * RelativeLayout container, an ImageView icon and a plain View click area. A listener set on
     * one of the three is not seen by the other two.
     */
    @NonNull
    public final View backClickArea;

    @NonNull
    public final RelativeLayout backNavigation;

    @NonNull
    public final ImageView backNavigationIcon;

    @NonNull
    public final ImageView basketIV;

    @NonNull
    public final ImageView basketIndicator;

    @NonNull
    public final ConstraintLayout bottomBtn;

    /**
     * The two insurance options each combine a checkbox, a ConstraintLayout container, a normal
     * icon and a separate "not available" icon. Showing or hiding one icon does not affect the
     * other, so the code that switches an option's state has to update both.
     */
    @NonNull
    public final AppCompatCheckBox cbInsuranceLoss;

    @NonNull
    public final AppCompatCheckBox cbInsuranceReturnShipping;

    @NonNull
    public final ConstraintLayout clAddInOrGoBasket;

    @NonNull
    public final ConstraintLayout clBuyInCredit;

    @NonNull
    public final ConstraintLayout clCredits;

    @NonNull
    public final ConstraintLayout clDeliveryBlock;

    @NonNull
    public final ConstraintLayout clDescriptionBlock;

    @NonNull
    public final ConstraintLayout clInfoForRegistered;

    @NonNull
    public final ConstraintLayout clInsuranceLoss;

    @NonNull
    public final ConstraintLayout clInsuranceReturnShipping;

    @NonNull
    public final ConstraintLayout clPriceForRegistered;

    @NonNull
    public final ConstraintLayout clSpecificationsBlock;

    @NonNull
    public final ConstraintLayout clVariantSizeWeight;

    @NonNull
    public final View controlLine;

    @NonNull
    public final RelativeLayout favorite;

    @NonNull
    public final View favoriteClickArea;

    @NonNull
    public final ImageView favoriteIcon;

    /**
     * Guideline views only supply anchor positions inside a ConstraintLayout and draw nothing;
     * their positions come from the layout resource, not from this class.
     */
    @NonNull
    public final Guideline guidelineBottomCenter;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final View headerBackground;

    @NonNull
    public final TextView headerTitleTv;

    /**
     * This indicator and the ViewPager below are stored as independent fields. The binding does
     * not link them, so the pager has to be attached to the indicator before the indicator follows
     * its pages.
     */
    @NonNull
    public final CircleIndicator imagesIndicator;

    @NonNull
    public final ViewPager imagesScroller;

    /**
     * The payment-option blocks pair ImageView logos with plain View fields declared near the end
     * of the class (viewABank and the others). Because both kinds share supertypes, mixing them up
     * at a call site still compiles.
     */
    @NonNull
    public final ImageView ivABank;

    @NonNull
    public final ImageView ivAlfabank;

    @NonNull
    public final AppCompatImageView ivAmountDiscont;

    @NonNull
    public final AppCompatImageView ivAmountDiscont2;

    @NonNull
    public final AppCompatImageView ivAppliedBonus;

    @NonNull
    public final AppCompatImageView ivAppliedBonus2;

    @NonNull
    public final AppCompatImageView ivAppliedBonus3;

    @NonNull
    public final AppCompatImageView ivCalendarDiscount;

    @NonNull
    public final AppCompatImageView ivCashOnDelivery;

    @NonNull
    public final AppCompatImageView ivCashOrCard;

    @NonNull
    public final AppCompatImageView ivCourierKiev;

    @NonNull
    public final AppCompatImageView ivFacebook;

    @NonNull
    public final AppCompatImageView ivFreePack;

    @NonNull
    public final AppCompatImageView ivInstagram;

    @NonNull
    public final AppCompatImageView ivInsuranceLoss;

    @NonNull
    public final AppCompatImageView ivInsuranceLossNotAvailable;

    @NonNull
    public final AppCompatImageView ivInsuranceReturnShipping;

    @NonNull
    public final AppCompatImageView ivInsuranceReturnShippingNotAvailable;

    @NonNull
    public final ImageView ivMonobank;

    @NonNull
    public final AppCompatImageView ivNovaPoshta;

    @NonNull
    public final AppCompatImageView ivPickupStores;

    @NonNull
    public final ImageView ivPrivatBank;

    @NonNull
    public final ImageView ivPrivatInstantInstallment;

    @NonNull
    public final AppCompatImageView ivTelegram;

    @NonNull
    public final AppCompatImageView ivViber;

    @NonNull
    public final AppCompatImageView ivVisaAndMastercard;

    @NonNull
    public final LinearLayout llVariantInsurances;

    @NonNull
    public final TextView productName;

    /**
     * The labels, the short and long specification lists and the size selector are four distinct
     * RecyclerViews, each needing its own adapter.
     */
    @NonNull
    public final RecyclerView rvLabels;

    @NonNull
    public final RecyclerView rvSpecificationsLong;

    @NonNull
    public final RecyclerView rvSpecificationsShort;

    /**
     * Typed as the project's custom scroll view, so callers can reach members beyond those of a
     * plain ScrollView without casting.
     */
    @NonNull
    public final ScrollViewWithTouchHoleForProductCard scrollView;

    @NonNull
    public final LinearLayout selectSizeBtn;

    @NonNull
    public final RelativeLayout share;

    @NonNull
    public final View shareClickArea;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LinearLayout sizeInfoBlock;

    @NonNull
    public final RecyclerView sizeSelector;

    /**
     * A CoordinatorLayout reference held separately from the root view, which gives callers a
     * specific container to anchor transient views to.
     */
    @NonNull
    public final CoordinatorLayout topSnackCoordinator;

    @NonNull
    public final AppCompatTextView tvAddInBasket;

    @NonNull
    public final AppCompatTextView tvAddInOrGoBasket;

    @NonNull
    public final AppCompatTextView tvAlsoBuying;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvAmountDiscont;

    @NonNull
    public final AppCompatTextView tvAmountDiscont2;

    @NonNull
    public final AppCompatTextView tvAmountDiscont2Value;

    @NonNull
    public final AppCompatTextView tvAmountDiscontValue;

    @NonNull
    public final AppCompatTextView tvAppliedBonus;

    @NonNull
    public final AppCompatTextView tvAppliedBonus2;

    @NonNull
    public final AppCompatTextView tvAppliedBonus2Value;

    @NonNull
    public final AppCompatTextView tvAppliedBonus3;

    @NonNull
    public final AppCompatTextView tvAppliedBonus3Value;

    @NonNull
    public final AppCompatTextView tvAppliedBonusValue;

    @NonNull
    public final AppCompatTextView tvBuyInCreditTextLabel;

    @NonNull
    public final AppCompatTextView tvCashOnDelivery;

    @NonNull
    public final AppCompatTextView tvCashOrCard;

    @NonNull
    public final AppCompatTextView tvCourierKiev;

    @NonNull
    public final AppCompatTextView tvCourierKievValue;

    @NonNull
    public final AppCompatTextView tvDiscountBirthday;

    @NonNull
    public final AppCompatTextView tvDiscountBirthdayValue;

    @NonNull
    public final AppCompatTextView tvFreePack1;

    @NonNull
    public final AppCompatTextView tvFreePack2;

    @NonNull
    public final AppCompatTextView tvFromTextLabelSmall;

    @NonNull
    public final AppCompatTextView tvHotLine;

    @NonNull
    public final AppCompatTextView tvInsuranceLossPrice;

    @NonNull
    public final AppCompatTextView tvInsuranceLossTitle;

    @NonNull
    public final AppCompatTextView tvInsuranceReturnShippingPrice;

    @NonNull
    public final AppCompatTextView tvInsuranceReturnShippingTitle;

    @NonNull
    public final AppCompatTextView tvNovaPoshta;

    @NonNull
    public final AppCompatTextView tvNovaPoshtaValue;

    /**
     * Old and current prices appear twice, once as a plain field and once as a field with the
     * Bottom suffix. They are distinct TextViews, so text set on one is not mirrored to the other.
     */
    @NonNull
    public final AppCompatTextView tvOldPrice;

    @NonNull
    public final AppCompatTextView tvOldPriceBottom;

    @NonNull
    public final AppCompatTextView tvOldPriceHrn2;

    @NonNull
    public final AppCompatTextView tvOldPriceHrn2Bottom;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvPickupStores;

    @NonNull
    public final AppCompatTextView tvPickupStoresValue;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvPriceBottom;

    @NonNull
    public final AppCompatTextView tvPriceForRegistered;

    @NonNull
    public final AppCompatTextView tvPriceForRegisteredValue;

    @NonNull
    public final AppCompatTextView tvSupportMessengers;

    @NonNull
    public final AppCompatTextView tvUpToMonths;

    @NonNull
    public final AppCompatTextView tvUserDiscountSignUp;

    @NonNull
    public final TextView tvVariantSize;

    @NonNull
    public final TextView tvVariantSizeValue;

    @NonNull
    public final TextView tvVariantWeight;

    @NonNull
    public final TextView tvVariantWeightValue;

    @NonNull
    public final AppCompatTextView tvVisaAndMastercard;

    @NonNull
    public final AppCompatTextView tvWeekdaysSchedule;

    @NonNull
    public final AppCompatTextView tvWeekendSchedule;

    @NonNull
    public final View viewABank;

    @NonNull
    public final View viewAlfabank;

    @NonNull
    public final View viewPrivatBank;

    @NonNull
    public final View viewPrivatInstantInstallment;

    @NonNull
    public final View viewSettingsSeparator;

    @NonNull
    public final View viewVariantSizeWeight;

    @Bindable
    protected ProductDetailsLayoutViewModel mViewModel;

    /**
     * Receives every located view in the order the fields are declared, which is alphabetical.
     * Many neighbouring parameters share a type, for example ivABank and ivAlfabank are both
     * ImageView. Swapping two of them at the call site would still compile but store the wrong
     * view in each field, so the argument order must be kept exactly in step with this list.
     */
    protected FragmentProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView associatedGoods, View backClickArea, RelativeLayout backNavigation, ImageView backNavigationIcon, ImageView basketIV, ImageView basketIndicator, ConstraintLayout bottomBtn, AppCompatCheckBox cbInsuranceLoss, AppCompatCheckBox cbInsuranceReturnShipping, ConstraintLayout clAddInOrGoBasket, ConstraintLayout clBuyInCredit, ConstraintLayout clCredits, ConstraintLayout clDeliveryBlock, ConstraintLayout clDescriptionBlock, ConstraintLayout clInfoForRegistered, ConstraintLayout clInsuranceLoss, ConstraintLayout clInsuranceReturnShipping, ConstraintLayout clPriceForRegistered, ConstraintLayout clSpecificationsBlock, ConstraintLayout clVariantSizeWeight, View controlLine, RelativeLayout favorite, View favoriteClickArea, ImageView favoriteIcon, Guideline guidelineBottomCenter, Guideline guidelineCenter, Guideline guidelineStart, RelativeLayout header, View headerBackground, TextView headerTitleTv, CircleIndicator imagesIndicator, ViewPager imagesScroller, ImageView ivABank, ImageView ivAlfabank, AppCompatImageView ivAmountDiscont, AppCompatImageView ivAmountDiscont2, AppCompatImageView ivAppliedBonus, AppCompatImageView ivAppliedBonus2, AppCompatImageView ivAppliedBonus3, AppCompatImageView ivCalendarDiscount, AppCompatImageView ivCashOnDelivery, AppCompatImageView ivCashOrCard, AppCompatImageView ivCourierKiev, AppCompatImageView ivFacebook, AppCompatImageView ivFreePack, AppCompatImageView ivInstagram, AppCompatImageView ivInsuranceLoss, AppCompatImageView ivInsuranceLossNotAvailable, AppCompatImageView ivInsuranceReturnShipping, AppCompatImageView ivInsuranceReturnShippingNotAvailable, ImageView ivMonobank, AppCompatImageView ivNovaPoshta, AppCompatImageView ivPickupStores, ImageView ivPrivatBank, ImageView ivPrivatInstantInstallment, AppCompatImageView ivTelegram, AppCompatImageView ivViber, AppCompatImageView ivVisaAndMastercard, LinearLayout llVariantInsurances, TextView productName, RecyclerView rvLabels, RecyclerView rvSpecificationsLong, RecyclerView rvSpecificationsShort, ScrollViewWithTouchHoleForProductCard scrollView, LinearLayout selectSizeBtn, RelativeLayout share, View shareClickArea, ImageView shareIcon, LinearLayout sizeInfoBlock, RecyclerView sizeSelector, CoordinatorLayout topSnackCoordinator, AppCompatTextView tvAddInBasket, AppCompatTextView tvAddInOrGoBasket, AppCompatTextView tvAlsoBuying, AppCompatTextView tvAmount, AppCompatTextView tvAmountDiscont, AppCompatTextView tvAmountDiscont2, AppCompatTextView tvAmountDiscont2Value, AppCompatTextView tvAmountDiscontValue, AppCompatTextView tvAppliedBonus, AppCompatTextView tvAppliedBonus2, AppCompatTextView tvAppliedBonus2Value, AppCompatTextView tvAppliedBonus3, AppCompatTextView tvAppliedBonus3Value, AppCompatTextView tvAppliedBonusValue, AppCompatTextView tvBuyInCreditTextLabel, AppCompatTextView tvCashOnDelivery, AppCompatTextView tvCashOrCard, AppCompatTextView tvCourierKiev, AppCompatTextView tvCourierKievValue, AppCompatTextView tvDiscountBirthday, AppCompatTextView tvDiscountBirthdayValue, AppCompatTextView tvFreePack1, AppCompatTextView tvFreePack2, AppCompatTextView tvFromTextLabelSmall, AppCompatTextView tvHotLine, AppCompatTextView tvInsuranceLossPrice, AppCompatTextView tvInsuranceLossTitle, AppCompatTextView tvInsuranceReturnShippingPrice, AppCompatTextView tvInsuranceReturnShippingTitle, AppCompatTextView tvNovaPoshta, AppCompatTextView tvNovaPoshtaValue, AppCompatTextView tvOldPrice, AppCompatTextView tvOldPriceBottom, AppCompatTextView tvOldPriceHrn2, AppCompatTextView tvOldPriceHrn2Bottom, AppCompatTextView tvPhone, AppCompatTextView tvPickupStores, AppCompatTextView tvPickupStoresValue, AppCompatTextView tvPrice, AppCompatTextView tvPriceBottom, AppCompatTextView tvPriceForRegistered, AppCompatTextView tvPriceForRegisteredValue, AppCompatTextView tvSupportMessengers, AppCompatTextView tvUpToMonths, AppCompatTextView tvUserDiscountSignUp, TextView tvVariantSize, TextView tvVariantSizeValue, TextView tvVariantWeight, TextView tvVariantWeightValue, AppCompatTextView tvVisaAndMastercard, AppCompatTextView tvWeekdaysSchedule, AppCompatTextView tvWeekendSchedule, View viewABank, View viewAlfabank, View viewPrivatBank, View viewPrivatInstantInstallment, View viewSettingsSeparator, View viewVariantSizeWeight) {
        // The base class must be set up first. It records the binding component and root view, and
        // uses _localFieldCount to size its tracking of observable fields the subclass watches.
        // Only after that are the view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain field assignments with no checks. Each field refers to the very view object passed
        // in, so changes made through the binding act directly on the on-screen view.
        this.associatedGoods = associatedGoods;
        this.backClickArea = backClickArea;
        this.backNavigation = backNavigation;
        this.backNavigationIcon = backNavigationIcon;
        this.basketIV = basketIV;
        this.basketIndicator = basketIndicator;
        this.bottomBtn = bottomBtn;
        this.cbInsuranceLoss = cbInsuranceLoss;
        this.cbInsuranceReturnShipping = cbInsuranceReturnShipping;
        this.clAddInOrGoBasket = clAddInOrGoBasket;
        this.clBuyInCredit = clBuyInCredit;
        this.clCredits = clCredits;
        this.clDeliveryBlock = clDeliveryBlock;
        this.clDescriptionBlock = clDescriptionBlock;
        this.clInfoForRegistered = clInfoForRegistered;
        this.clInsuranceLoss = clInsuranceLoss;
        this.clInsuranceReturnShipping = clInsuranceReturnShipping;
        this.clPriceForRegistered = clPriceForRegistered;
        this.clSpecificationsBlock = clSpecificationsBlock;
        this.clVariantSizeWeight = clVariantSizeWeight;
        this.controlLine = controlLine;
        this.favorite = favorite;
        this.favoriteClickArea = favoriteClickArea;
        this.favoriteIcon = favoriteIcon;
        this.guidelineBottomCenter = guidelineBottomCenter;
        this.guidelineCenter = guidelineCenter;
        this.guidelineStart = guidelineStart;
        this.header = header;
        this.headerBackground = headerBackground;
        this.headerTitleTv = headerTitleTv;
        this.imagesIndicator = imagesIndicator;
        this.imagesScroller = imagesScroller;
        this.ivABank = ivABank;
        this.ivAlfabank = ivAlfabank;
        this.ivAmountDiscont = ivAmountDiscont;
        this.ivAmountDiscont2 = ivAmountDiscont2;
        this.ivAppliedBonus = ivAppliedBonus;
        this.ivAppliedBonus2 = ivAppliedBonus2;
        this.ivAppliedBonus3 = ivAppliedBonus3;
        this.ivCalendarDiscount = ivCalendarDiscount;
        this.ivCashOnDelivery = ivCashOnDelivery;
        this.ivCashOrCard = ivCashOrCard;
        this.ivCourierKiev = ivCourierKiev;
        this.ivFacebook = ivFacebook;
        this.ivFreePack = ivFreePack;
        this.ivInstagram = ivInstagram;
        this.ivInsuranceLoss = ivInsuranceLoss;
        this.ivInsuranceLossNotAvailable = ivInsuranceLossNotAvailable;
        this.ivInsuranceReturnShipping = ivInsuranceReturnShipping;
        this.ivInsuranceReturnShippingNotAvailable = ivInsuranceReturnShippingNotAvailable;
        this.ivMonobank = ivMonobank;
        this.ivNovaPoshta = ivNovaPoshta;
        this.ivPickupStores = ivPickupStores;
        this.ivPrivatBank = ivPrivatBank;
        this.ivPrivatInstantInstallment = ivPrivatInstantInstallment;
        this.ivTelegram = ivTelegram;
        this.ivViber = ivViber;
        this.ivVisaAndMastercard = ivVisaAndMastercard;
        this.llVariantInsurances = llVariantInsurances;
        this.productName = productName;
        this.rvLabels = rvLabels;
        this.rvSpecificationsLong = rvSpecificationsLong;
        this.rvSpecificationsShort = rvSpecificationsShort;
        this.scrollView = scrollView;
        this.selectSizeBtn = selectSizeBtn;
        this.share = share;
        this.shareClickArea = shareClickArea;
        this.shareIcon = shareIcon;
        this.sizeInfoBlock = sizeInfoBlock;
        this.sizeSelector = sizeSelector;
        this.topSnackCoordinator = topSnackCoordinator;
        this.tvAddInBasket = tvAddInBasket;
        this.tvAddInOrGoBasket = tvAddInOrGoBasket;
        this.tvAlsoBuying = tvAlsoBuying;
        this.tvAmount = tvAmount;
        this.tvAmountDiscont = tvAmountDiscont;
        this.tvAmountDiscont2 = tvAmountDiscont2;
        this.tvAmountDiscont2Value = tvAmountDiscont2Value;
        this.tvAmountDiscontValue = tvAmountDiscontValue;
        this.tvAppliedBonus = tvAppliedBonus;
        this.tvAppliedBonus2 = tvAppliedBonus2;
        this.tvAppliedBonus2Value = tvAppliedBonus2Value;
        this.tvAppliedBonus3 = tvAppliedBonus3;
        this.tvAppliedBonus3Value = tvAppliedBonus3Value;
        this.tvAppliedBonusValue = tvAppliedBonusValue;
        this.tvBuyInCreditTextLabel = tvBuyInCreditTextLabel;
        this.tvCashOnDelivery = tvCashOnDelivery;
        this.tvCashOrCard = tvCashOrCard;
        this.tvCourierKiev = tvCourierKiev;
        this.tvCourierKievValue = tvCourierKievValue;
        this.tvDiscountBirthday = tvDiscountBirthday;
        this.tvDiscountBirthdayValue = tvDiscountBirthdayValue;
        this.tvFreePack1 = tvFreePack1;
        this.tvFreePack2 = tvFreePack2;
        this.tvFromTextLabelSmall = tvFromTextLabelSmall;
        this.tvHotLine = tvHotLine;
        this.tvInsuranceLossPrice = tvInsuranceLossPrice;
        this.tvInsuranceLossTitle = tvInsuranceLossTitle;
        this.tvInsuranceReturnShippingPrice = tvInsuranceReturnShippingPrice;
        this.tvInsuranceReturnShippingTitle = tvInsuranceReturnShippingTitle;
        this.tvNovaPoshta = tvNovaPoshta;
        this.tvNovaPoshtaValue = tvNovaPoshtaValue;
        this.tvOldPrice = tvOldPrice;
        this.tvOldPriceBottom = tvOldPriceBottom;
        this.tvOldPriceHrn2 = tvOldPriceHrn2;
        this.tvOldPriceHrn2Bottom = tvOldPriceHrn2Bottom;
        this.tvPhone = tvPhone;
        this.tvPickupStores = tvPickupStores;
        this.tvPickupStoresValue = tvPickupStoresValue;
        this.tvPrice = tvPrice;
        this.tvPriceBottom = tvPriceBottom;
        this.tvPriceForRegistered = tvPriceForRegistered;
        this.tvPriceForRegisteredValue = tvPriceForRegisteredValue;
        this.tvSupportMessengers = tvSupportMessengers;
        this.tvUpToMonths = tvUpToMonths;
        this.tvUserDiscountSignUp = tvUserDiscountSignUp;
        this.tvVariantSize = tvVariantSize;
        this.tvVariantSizeValue = tvVariantSizeValue;
        this.tvVariantWeight = tvVariantWeight;
        this.tvVariantWeightValue = tvVariantWeightValue;
        this.tvVisaAndMastercard = tvVisaAndMastercard;
        this.tvWeekdaysSchedule = tvWeekdaysSchedule;
        this.tvWeekendSchedule = tvWeekendSchedule;
        this.viewABank = viewABank;
        this.viewAlfabank = viewAlfabank;
        this.viewPrivatBank = viewPrivatBank;
        this.viewPrivatInstantInstallment = viewPrivatInstantInstallment;
        this.viewSettingsSeparator = viewSettingsSeparator;
        this.viewVariantSizeWeight = viewVariantSizeWeight;
    }

    /**
     * The concrete subclass implements this. Passing null is allowed by the annotation, and
     * getViewModel then returns null.
     */
    public abstract void setViewModel(@Nullable ProductDetailsLayoutViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null if it was never called or was last called
     * with null. It performs no lookup or copy.
     */
    @Nullable
    public ProductDetailsLayoutViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Shortcut for the two-argument overload, using DataBindingUtil.getDefaultComponent(), which
     * is null unless a default component was registered through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static FragmentProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that lets the caller pick the binding component explicitly. The tree is
     * built with no parent, so the root's layout_ attributes cannot be resolved against a parent
     * and the caller must attach the root itself.
     */
    @NonNull
    @Deprecated
    public static FragmentProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes null and false for the parent and attach flag, so the inflated root stays
        // detached. The result is cast because inflateInternal returns the base ViewDataBinding
        // type.
        return (FragmentProductLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_layout, null, false, bindingComponent);
    }

    /**
     * Parent-aware form. With a non-null root, the root view's layout parameters are built for
     * that parent. With attachToRoot true, the new tree is also added to root, and the binding
     * still refers to the inflated layout root rather than to the parent.
     */
    @NonNull
    public static FragmentProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated counterpart of the three-argument inflate that also takes an explicit binding
     * component. Both public inflate paths end here or in the parentless overload above.
     */
    @NonNull
    @Deprecated
    public static FragmentProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Uses the same layout id as every other factory, which is what guarantees that the cast
        // to this class matches the inflated layout.
        return (FragmentProductLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * For a view tree that is already inflated, such as one built outside these factories, using
     * the default binding component. The view passed must be the root of a fragment_product_layout
     * tree.
     */
    public static FragmentProductLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Calls the protected static bind on ViewDataBinding with this layout's id, which maps the
        // existing root to this layout's binding. The result is then narrowed to this type.
        return (FragmentProductLayoutBinding)bind(bindingComponent, view, R.layout.fragment_product_layout);
    }
}
