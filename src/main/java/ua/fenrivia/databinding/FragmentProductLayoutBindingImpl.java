/*
 * Eleven observables on ProductDetailsLayoutViewModel each own one low bit of mDirtyFlags; setting
 * the view model adds bit 0x800 and invalidateAll sets bit 0x1000. onFieldChange and setViewModel
 * only mark bits and ask for a rebind. executeBindings then takes the bits, re-reads just the
 * observables whose masks match, registers each one again under its local field id so later
 * changes come back through onFieldChange, and pushes the results into views through binding
 * adapters. Expand flags pick the arrow drawables and whether the specifications lists and
 * description text show. variantsInCart switches both insurance rows between a selectable look and
 * a not-available look, and two small listener classes send checkbox changes back to the view
 * model.
 */
package ua.fenrivia.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.R;

import ua.fenrivia.data.pojo.products.FreeDelivery;
import ua.fenrivia.data.pojo.products.Insurances;
import ua.fenrivia.data.pojo.settings.SettingsData;
import ua.fenrivia.ui.base.BindingAdaptersKt;
import ua.fenrivia.ui.product.ProductDetailsLayoutViewModel;

/**
 * Binds the product screen's insurance, delivery, specifications, description and call center
 * views to ProductDetailsLayoutViewModel. Changes are collected as bits in mDirtyFlags under a lock and
 * applied in executeBindings.
 */
public class FragmentProductLayoutBindingImpl extends FragmentProductLayoutBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 32 through 137 of the bindings array. mapBindings puts each view it
     * finds under one of these ids into that slot, and the constructor reads the slots back by
     * index, so a slot number here must match the index the constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // None of slots 0 through 31 appear in this table; the views with bind expressions sit
        // there instead, and the constructor clears their tags after capturing them.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry is id first, slot second. The keys are resource ids and are used only to look
        // views up, so their values mean nothing on their own here.
        sViewsWithIds.put(2131296739, 32);
        sViewsWithIds.put(2131297263, 33);
        sViewsWithIds.put(2131296738, 34);
        sViewsWithIds.put(R.id.scrollView, 35);
        sViewsWithIds.put(ua.fenrivia.R.id.control_line, 36);
        sViewsWithIds.put(2131297060, 37);
        sViewsWithIds.put(2131297019, 38);
        sViewsWithIds.put(2131297146, 39);
        sViewsWithIds.put(2131297114, 40);
        sViewsWithIds.put(2131297147, 41);
        sViewsWithIds.put(2131296529, 42);
        sViewsWithIds.put(2131297392, 43);
        sViewsWithIds.put(2131297393, 44);
        sViewsWithIds.put(2131297444, 45);
        sViewsWithIds.put(2131297394, 46);
        sViewsWithIds.put(2131297395, 47);
        sViewsWithIds.put(ua.fenrivia.R.id.guideline_center, 48);
        sViewsWithIds.put(2131296516, 49);
        sViewsWithIds.put(2131297362, 50);
        sViewsWithIds.put(2131297365, 51);
        sViewsWithIds.put(2131297371, 52);
        sViewsWithIds.put(2131297292, 53);
        sViewsWithIds.put(2131296517, 54);
        sViewsWithIds.put(ua.fenrivia.R.id.guideline_start, 55);
        sViewsWithIds.put(ua.fenrivia.R.id.cl_credits, 56);
        sViewsWithIds.put(2131296812, 57);
        sViewsWithIds.put(2131297435, 58);
        sViewsWithIds.put(2131296816, 59);
        sViewsWithIds.put(2131297422, 60);
        sViewsWithIds.put(2131296780, 61);
        sViewsWithIds.put(2131297437, 62);
        sViewsWithIds.put(2131296818, 63);
        sViewsWithIds.put(2131297424, 64);
        sViewsWithIds.put(2131296782, 65);
        sViewsWithIds.put(2131297385, 66);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_from_text_label_small, 67);
        sViewsWithIds.put(2131297294, 68);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_buy_in_credit_text_label, 69);
        sViewsWithIds.put(2131296526, 70);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_price_for_registered, 71);
        sViewsWithIds.put(2131297374, 72);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_amount_discont, 73);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_amount_discont, 74);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_amount_discont_value, 75);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_applied_bonus, 76);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_applied_bonus, 77);
        sViewsWithIds.put(2131297314, 78);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_user_discount_sign_up, 79);
        sViewsWithIds.put(2131296521, 80);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_amount_discont_2, 81);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_amount_discont_2, 82);
        sViewsWithIds.put(2131297299, 83);
        sViewsWithIds.put(2131296792, 84);
        sViewsWithIds.put(2131297310, 85);
        sViewsWithIds.put(2131297311, 86);
        sViewsWithIds.put(2131296796, 87);
        sViewsWithIds.put(2131297341, 88);
        sViewsWithIds.put(2131297342, 89);
        sViewsWithIds.put(2131296793, 90);
        sViewsWithIds.put(2131297312, 91);
        sViewsWithIds.put(2131297313, 92);
        sViewsWithIds.put(2131296519, 93);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_nova_poshta, 94);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_nova_poshta, 95);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_courier_kiev, 96);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_courier_kiev, 97);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_pickup_stores, 98);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_pickup_stores, 99);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_free_pack, 100);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_free_pack_1, 101);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_free_pack_2, 102);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_visa_and_mastercard, 103);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_visa_and_mastercard, 104);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_cash_or_card, 105);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_cash_or_card, 106);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_cash_on_delivery, 107);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_cash_on_delivery, 108);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_hot_line, 109);
        sViewsWithIds.put(ua.fenrivia.R.id.view_settings_separator, 110);
        sViewsWithIds.put(ua.fenrivia.R.id.tv_support_messengers, 111);
        sViewsWithIds.put(2131296820, 112);
        sViewsWithIds.put(2131296805, 113);
        sViewsWithIds.put(2131296822, 114);
        sViewsWithIds.put(2131296801, 115);
        sViewsWithIds.put(2131297293, 116);
        sViewsWithIds.put(2131296382, 117);
        sViewsWithIds.put(2131296447, 118);
        sViewsWithIds.put(ua.fenrivia.R.id.guideline_bottom_center, 119);
        sViewsWithIds.put(2131297363, 120);
        sViewsWithIds.put(2131297366, 121);
        sViewsWithIds.put(2131297372, 122);
        sViewsWithIds.put(2131297291, 123);
        sViewsWithIds.put(2131296706, 124);
        sViewsWithIds.put(2131296707, 125);
        sViewsWithIds.put(2131296394, 126);
        sViewsWithIds.put(2131296395, 127);
        sViewsWithIds.put(2131296393, 128);
        sViewsWithIds.put(ua.fenrivia.R.id.favorite, 129);
        sViewsWithIds.put(2131296655, 130);
        sViewsWithIds.put(2131296654, 131);
        sViewsWithIds.put(2131297123, 132);
        sViewsWithIds.put(2131297125, 133);
        sViewsWithIds.put(2131297124, 134);
        sViewsWithIds.put(2131296419, 135);
        sViewsWithIds.put(2131296420, 136);
        sViewsWithIds.put(2131296710, 137);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the specifications arrow. It is only updated when a bit in mask 0x1840 is dirty, so a
     * change to specificationsValue alone leaves it as it is.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    /**
     * Shows the delivery arrow, swapped between up and down drawables whenever
     * deliveryBlockVisible or a mask bit in 0x1804 is dirty.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    /**
     * mboundView19, mboundView23 and mboundView24 all take the same deliveryBlockVisible boolean
     * in one group of setVisibility calls, so they always show or hide together.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView23;
    /**
     * Bits 0x1000, 0x800 and 0x4 drive this view together with mboundView19 and mboundView23; it
     * carries no data, only visibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView24;
    /**
     * Shows the description arrow: the up drawable while descriptionBlockVisible is true, the down
     * drawable otherwise.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView26;
    /**
     * Holds the description text. It is shown only when the description block is expanded and the
     * description string is non-null; both conditions are combined into descriptionTextVisible.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView27;
    /**
     * Its visibility follows whether settingsValue currently holds a SettingsData. A null settings
     * object hides it while the phone and schedule texts are still written.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView28;
    // variables
    private CheckBoxChangedListenerImpl1 mInsuranceLossListener;
    /**
     * Both listener objects are created on the first pass that has a non-null view model and are
     * then reused; later passes only point them at the current view model through setValue.
     * CheckBoxChangedListenerImpl forwards to changeInsuranceReturnShippingEnabled and Impl1 to
     * changeInsuranceLossEnabled.
     */
    private CheckBoxChangedListenerImpl mInsuranceReturnShippingListener;

    /**
     * mapBindings walks the inflated root and fills a 138-slot array, indexes 0 through 137. It
     * finds views by the ids in sViewsWithIds and the bound views by their binding tags.
     */
    public FragmentProductLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 138, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super is the number of local field ids, 0 through 10, that
     * updateRegistration uses and onFieldChange dispatches. The remaining arguments hand slots to
     * the base class's view fields in the order its constructor declares them, so reordering
     * breaks the casts.
     */
    private FragmentProductLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.recyclerview.widget.RecyclerView) bindings[117]
            , (android.view.View) bindings[128]
            , (android.widget.RelativeLayout) bindings[126]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.ImageView) bindings[136]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[118]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.view.View) bindings[36]
            , (android.widget.RelativeLayout) bindings[129]
            , (android.view.View) bindings[131]
            , (android.widget.ImageView) bindings[130]
            , (androidx.constraintlayout.widget.Guideline) bindings[119]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.view.View) bindings[125]
            , (android.widget.TextView) bindings[137]
            , (me.relex.circleindicator.CircleIndicator) bindings[34]
            , (androidx.viewpager.widget.ViewPager) bindings[32]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[115]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[113]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[112]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[114]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[103]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (ua.fenrivia.ui.custom_view.ScrollViewWithTouchHoleForProductCard) bindings[35]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[132]
            , (android.view.View) bindings[134]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[110]
            , (android.view.View) bindings[45]
            );
        // Views captured from slots below 32 had binding tags. Those tags are cleared here once
        // the views are held in fields, which leaves the tag property free for other use.
        this.cbInsuranceLoss.setTag(null);
        this.cbInsuranceReturnShipping.setTag(null);
        this.clDescriptionBlock.setTag(null);
        this.clInsuranceLoss.setTag(null);
        this.clInsuranceReturnShipping.setTag(null);
        this.clSpecificationsBlock.setTag(null);
        this.ivInsuranceLoss.setTag(null);
        this.ivInsuranceLossNotAvailable.setTag(null);
        this.ivInsuranceReturnShipping.setTag(null);
        this.ivInsuranceReturnShippingNotAvailable.setTag(null);
        this.llVariantInsurances.setTag(null);
        // Slot 0 is the root RelativeLayout. The constructor holds the bound views the base class
        // does not take in mboundView fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.AppCompatImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (androidx.appcompat.widget.AppCompatTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.rvSpecificationsLong.setTag(null);
        this.rvSpecificationsShort.setTag(null);
        this.tvCourierKievValue.setTag(null);
        this.tvInsuranceLossPrice.setTag(null);
        this.tvInsuranceLossTitle.setTag(null);
        this.tvInsuranceReturnShippingPrice.setTag(null);
        this.tvInsuranceReturnShippingTitle.setTag(null);
        this.tvNovaPoshtaValue.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPickupStoresValue.setTag(null);
        this.tvWeekdaysSchedule.setTag(null);
        this.tvWeekendSchedule.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass. At this point mDirtyFlags still holds its all-ones
        // initial value from the field initializer, and invalidateAll replaces it with just
        // 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x1000 alone is enough, because every mask tested in
                // executeBindings includes this bit, so one full pass rereads and reapplies
                // everything.
                mDirtyFlags = 0x1000L;
        }
        // Called after the lock is released, so the rebind request never runs while this binding
        // holds its own monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1000 from invalidateAll. A pass in executeBindings
            // resets the flags to zero, after which this returns false until something marks a bit
            // again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only for ids this layout does not know, so callers can
        // tell whether the variable was accepted.
        boolean variableSet = true;
        // 15 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id changes nothing here and returns false.
        if (15 == variableId) {
            setViewModel((ProductDetailsLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailsLayoutViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 0x800 is part of every 0x18xx mask,
        // so a new view model makes the next pass reread all eleven observables, register them
        // again and rebuild both checkbox listeners.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells anyone observing this binding that its viewModel variable (id 15) changed, before
        // the rebind request.
        notifyPropertyChanged(15);
        // Asks for a pass; the new view model is only read inside executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument passed to updateRegistration in executeBindings. Ids
        // 0 to 10 map to bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80, 0x100, 0x200 and 0x400.
        // The return value tells the caller whether a rebind is needed, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInsuranceLossEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSettingsValue((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.settings.SettingsData>) object, fieldId);
            case 2 :
                return onChangeViewModelDeliveryBlockVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSpecificationsValue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelDescriptionValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInsuranceReturnShippingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSpecificationsBlockVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelInsurances((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.products.Insurances>) object, fieldId);
            case 8 :
                return onChangeViewModelDescriptionBlockVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelDeliveryValue((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.products.FreeDelivery>) object, fieldId);
            case 10 :
                return onChangeViewModelVariantsInCart((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Reached only for ids outside 0 to 10, which no updateRegistration call in
        // executeBindings registers.
        return false;
    }
    /**
     * Every handler below has the same shape. It marks its bit only when fieldId is BR._all, the
     * id ObservableBoolean and ObservableField report on set, and returns true so a rebind
     * follows. Any other fieldId returns false and leaves the flags untouched. This one owns bit
     * 0x1, read under mask 0x1801.
     */
    private boolean onChangeViewModelInsuranceLossEnabled(androidx.databinding.ObservableBoolean ViewModelInsuranceLossEnabled, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the settings block, which updates the visibility of mboundView28, the phone
     * text and both schedule texts.
     */
    private boolean onChangeViewModelSettingsValue(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.settings.SettingsData> ViewModelSettingsValue, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 recomputes the delivery arrow on mboundView18 and the visibility of mboundView19,
     * mboundView23 and mboundView24.
     */
    private boolean onChangeViewModelDeliveryBlockVisible(androidx.databinding.ObservableBoolean ViewModelDeliveryBlockVisible, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives clSpecificationsBlock directly and is also part of mask 0x1848, so the
     * specifications lists are recomputed when this value changes.
     */
    private boolean onChangeViewModelSpecificationsValue(androidx.databinding.ObservableBoolean ViewModelSpecificationsValue, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rereads the description string. It sets the text of mboundView27, the visibility of
     * clDescriptionBlock and, through mask 0x1910, descriptionTextVisible.
     */
    private boolean onChangeViewModelDescriptionValue(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionValue, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 updates the checked state of cbInsuranceReturnShipping and its not-available
     * drawable.
     */
    private boolean onChangeViewModelInsuranceReturnShippingEnabled(androidx.databinding.ObservableBoolean ViewModelInsuranceReturnShippingEnabled, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to two masks: 0x1840 for the specifications arrow and 0x1848 for the list
     * visibility, which also depends on specificationsValue.
     */
    private boolean onChangeViewModelSpecificationsBlockVisible(androidx.databinding.ObservableBoolean ViewModelSpecificationsBlockVisible, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rereads the Insurances object. That updates the visibility of both insurance rows
     * and of llVariantInsurances, plus both price texts.
     */
    private boolean onChangeViewModelInsurances(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.products.Insurances> ViewModelInsurances, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 belongs to mask 0x1900 for the description arrow and to mask 0x1910, which
     * combines it with the description string.
     */
    private boolean onChangeViewModelDescriptionBlockVisible(androidx.databinding.ObservableBoolean ViewModelDescriptionBlockVisible, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rereads the FreeDelivery object and rewrites the two amount texts taken from it.
     */
    private boolean onChangeViewModelDeliveryValue(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.products.FreeDelivery> ViewModelDeliveryValue, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 reruns the variantsInCart block, which changes ten properties across the two
     * insurance rows.
     */
    private boolean onChangeViewModelVariantsInCart(androidx.databinding.ObservableBoolean ViewModelVariantsInCart, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass. It takes the dirty bits, reads from viewModel only the observables whose
     * masks match, and computes drawables, colours and flags into locals; a second stage then
     * writes to views only the groups whose masks match. Computing and applying use the same
     * masks, so a local left at its default is never applied to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock. A change that arrives during the pass marks a
        // fresh bit in mDirtyFlags and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel call during the pass does not mix two view models in one
        // pass.
        ProductDetailsLayoutViewModel viewModel = mViewModel;
        CheckBoxChangedListenerImpl insuranceReturnShippingListener = null;
        CheckBoxChangedListenerImpl1 insuranceLossListener = null;
        // These defaults are what the views receive when viewModel or an observable is null:
        // booleans false, strings and drawables null, counts 0, and both colours 0.
        boolean viewModelInsuranceLossEnabledGet = false;
        Drawable insuranceLossNotAvailableDrawable = null;
        boolean viewModelSettingsValueGetNotNull = false;
        String callCenterPhone = null;
        String weekdaysScheduleText = null;
        String weekendScheduleText = null;
        boolean viewModelDeliveryBlockVisibleGet = false;
        Drawable deliveryArrowDrawable = null;
        ObservableBoolean viewModelSpecificationsValue = null;
        boolean viewModelSpecificationsValueGet = false;
        ObservableField<String> viewModelDescriptionValue = null;
        String viewModelDescriptionValueGet = null;
        boolean viewModelDescriptionValueGetNotNull = false;
        boolean viewModelInsuranceReturnShippingEnabledGet = false;
        Drawable insuranceReturnShippingNotAvailableDrawable = null;
        boolean viewModelSpecificationsBlockVisibleGet = false;
        Drawable specificationsArrowDrawable = null;
        Insurances.InsuranceItem insurancesGetInsuranceLoss = null;
        Insurances.InsuranceItem insurancesGetInsuranceReturnShipping = null;
        boolean viewModelInsurancesGetNotNull = false;
        boolean insurancesGetInsuranceLossNotNull = false;
        boolean insurancesGetInsuranceReturnShippingNotNull = false;
        boolean viewModelDescriptionBlockVisibleGet = false;
        Drawable descriptionArrowDrawable = null;
        int viewModelDeliveryValueGetCourierKiev = 0;
        int viewModelDeliveryValueGetNovaPoshta = 0;
        boolean viewModelVariantsInCartGet = false;
        boolean viewModelVariantsInCartGetNot = false;
        Drawable insuranceLossInfoDrawable = null;
        Drawable insuranceReturnShippingInfoDrawable = null;
        int insuranceLossTitleColor = 0;
        int insuranceReturnShippingTitleColor = 0;

        // 0x1fff covers the thirteen input bits, 0x1 through 0x1000. The branch-record bits above
        // them are only ever added to the local copy during this pass.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // Listeners are rebuilt only on a new view model or a full invalidation. With a
                // null viewModel both locals stay null, and setCheckBoxValueChanged receives null
                // at the apply stage.
                if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
                    // read viewModel::changeInsuranceReturnShippingEnabled
                    if (mInsuranceReturnShippingListener == null) {
                        mInsuranceReturnShippingListener = new CheckBoxChangedListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null view model, so the same
                    // object is installed again on every later pass.
                    insuranceReturnShippingListener = mInsuranceReturnShippingListener.setValue(viewModel);
                    // read viewModel::changeInsuranceLossEnabled
                    if (mInsuranceLossListener == null) {
                        mInsuranceLossListener = new CheckBoxChangedListenerImpl1();
                    }
                    insuranceLossListener = mInsuranceLossListener.setValue(viewModel);
                }

                // Each block follows the same order: get the observable from the view model,
                // register it under its local id so onFieldChange hears later sets, then read its
                // current value. Registering null when viewModel is null drops what was registered
                // under that id before.
                if ((dirtyFlags & 0x1801L) != 0) {
                        ObservableBoolean viewModelInsuranceLossEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.insuranceLossEnabled
                            viewModelInsuranceLossEnabled = viewModel.getInsuranceLossEnabled();
                        }
                        updateRegistration(0, viewModelInsuranceLossEnabled);
                        if (viewModelInsuranceLossEnabled != null) {
                            // read viewModel.insuranceLossEnabled.get()
                            viewModelInsuranceLossEnabledGet = viewModelInsuranceLossEnabled.get();
                        }
                    // Bits from 0x2000 upward record which arm each conditional took in this pass.
                    // Of those, 0x400000 and 0x10000000 are tested further down to decide on extra
                    // reads.
                    if((dirtyFlags & 0x1801L) != 0) {
                        if(viewModelInsuranceLossEnabledGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read viewModel.insuranceLossEnabled.get() ? @drawable/ic_checkbox_activated_not_available : @drawable/ic_checkbox_deactivated_not_available
                        insuranceLossNotAvailableDrawable = (viewModelInsuranceLossEnabledGet) ? AppCompatResources.getDrawable(ivInsuranceLossNotAvailable.getContext(), ua.fenrivia.R.drawable.ic_checkbox_activated_not_available) : AppCompatResources.getDrawable(ivInsuranceLossNotAvailable.getContext(), ua.fenrivia.R.drawable.ic_checkbox_deactivated_not_available);
                }

                // Settings feed the visibility of mboundView28, tvPhone and the two formatted
                // schedule strings. All three texts are derived from SettingsData.CallCenter.
                if ((dirtyFlags & 0x1802L) != 0) {
                        ObservableField<SettingsData> viewModelSettingsValue = null;
                        if (viewModel != null) {
                            // read viewModel.settingsValue
                            viewModelSettingsValue = viewModel.getSettingsValue();
                        }
                        updateRegistration(1, viewModelSettingsValue);
                        SettingsData viewModelSettingsValueGet = null;
                        if (viewModelSettingsValue != null) {
                            // read viewModel.settingsValue.get()
                            viewModelSettingsValueGet = viewModelSettingsValue.get();
                        }
                        // True whenever a SettingsData is present, even if its call center is
                        // null; only this flag hides mboundView28.
                        viewModelSettingsValueGetNotNull = (viewModelSettingsValueGet) != (null);
                        // read viewModel.settingsValue.get().getCall_center()
                        SettingsData.CallCenter settingsValueGetCallCenter = ((viewModelSettingsValueGet) != null) ? (viewModelSettingsValueGet.getCall_center()) : (null);
                        // These stay null when call center data is missing, and callCenterPhone
                        // stays null too, so getString below is then given a null format argument.
                        String viewModelSettingsValueGetCallCenterGetWeekdaysSchedule = null;
                        String viewModelSettingsValueGetCallCenterGetWeekendSchedule = null;
                        if (settingsValueGetCallCenter != null) {
                            viewModelSettingsValueGetCallCenterGetWeekdaysSchedule = settingsValueGetCallCenter.getWeekdaysSchedule();
                            callCenterPhone = settingsValueGetCallCenter.getPhone();
                            viewModelSettingsValueGetCallCenterGetWeekendSchedule = settingsValueGetCallCenter.getWeekendSchedule();
                        }
                        // read @string/weekdays_schedule
                        weekdaysScheduleText = tvWeekdaysSchedule.getResources().getString(ua.fenrivia.R.string.weekdays_schedule, viewModelSettingsValueGetCallCenterGetWeekdaysSchedule);
                        // read @string/weekend_schedule
                        weekendScheduleText = tvWeekendSchedule.getResources().getString(ua.fenrivia.R.string.weekend_schedule, viewModelSettingsValueGetCallCenterGetWeekendSchedule);
                }

                // One boolean drives four views here: the arrow on mboundView18 and the visibility
                // of mboundView19, mboundView23 and mboundView24.
                if ((dirtyFlags & 0x1804L) != 0) {
                        ObservableBoolean viewModelDeliveryBlockVisible = null;
                        if (viewModel != null) {
                            // read viewModel.deliveryBlockVisible
                            viewModelDeliveryBlockVisible = viewModel.getDeliveryBlockVisible();
                        }
                        updateRegistration(2, viewModelDeliveryBlockVisible);
                        if (viewModelDeliveryBlockVisible != null) {
                            // read viewModel.deliveryBlockVisible.get()
                            viewModelDeliveryBlockVisibleGet = viewModelDeliveryBlockVisible.get();
                        }
                    if((dirtyFlags & 0x1804L) != 0) {
                        if(viewModelDeliveryBlockVisibleGet) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }

                        // read viewModel.deliveryBlockVisible.get() ? @drawable/ic_vector_up : @drawable/ic_vector_down
                        deliveryArrowDrawable = (viewModelDeliveryBlockVisibleGet) ? AppCompatResources.getDrawable(mboundView18.getContext(), ua.fenrivia.R.drawable.ic_vector_up) : AppCompatResources.getDrawable(mboundView18.getContext(), ua.fenrivia.R.drawable.ic_vector_down);
                }

                // viewModelSpecificationsValue is declared outside this block because the
                // expanded-block read further down falls back to it when viewModel is null.
                if ((dirtyFlags & 0x1808L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.specificationsValue
                            viewModelSpecificationsValue = viewModel.getSpecificationsValue();
                        }
                        updateRegistration(3, viewModelSpecificationsValue);
                        if (viewModelSpecificationsValue != null) {
                            // read viewModel.specificationsValue.get()
                            viewModelSpecificationsValueGet = viewModelSpecificationsValue.get();
                        }
                }

                // viewModelDescriptionValue is kept outside the block for the same reason: the
                // read under bit 0x10000000 reuses it.
                if ((dirtyFlags & 0x1810L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.descriptionValue
                            viewModelDescriptionValue = viewModel.getDescriptionValue();
                        }
                        updateRegistration(4, viewModelDescriptionValue);
                        if (viewModelDescriptionValue != null) {
                            // read viewModel.descriptionValue.get()
                            viewModelDescriptionValueGet = viewModelDescriptionValue.get();
                        }
                        // Drives clDescriptionBlock directly and, while the block is expanded,
                        // mboundView27 through descriptionTextVisible; an empty string still
                        // counts as non-null.
                        viewModelDescriptionValueGetNotNull = (viewModelDescriptionValueGet) != (null);
                }

                // Mirrors the insurance-loss block under bit 0x20, using local id 5 and the
                // return-shipping views.
                if ((dirtyFlags & 0x1820L) != 0) {
                        ObservableBoolean viewModelInsuranceReturnShippingEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.insuranceReturnShippingEnabled
                            viewModelInsuranceReturnShippingEnabled = viewModel.getInsuranceReturnShippingEnabled();
                        }
                        updateRegistration(5, viewModelInsuranceReturnShippingEnabled);
                        if (viewModelInsuranceReturnShippingEnabled != null) {
                            // read viewModel.insuranceReturnShippingEnabled.get()
                            viewModelInsuranceReturnShippingEnabledGet = viewModelInsuranceReturnShippingEnabled.get();
                        }
                    if((dirtyFlags & 0x1820L) != 0) {
                        if(viewModelInsuranceReturnShippingEnabledGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }

                        // read viewModel.insuranceReturnShippingEnabled.get() ? @drawable/ic_checkbox_activated_not_available : @drawable/ic_checkbox_deactivated_not_available
                        insuranceReturnShippingNotAvailableDrawable = (viewModelInsuranceReturnShippingEnabledGet) ? AppCompatResources.getDrawable(ivInsuranceReturnShippingNotAvailable.getContext(), ua.fenrivia.R.drawable.ic_checkbox_activated_not_available) : AppCompatResources.getDrawable(ivInsuranceReturnShippingNotAvailable.getContext(), ua.fenrivia.R.drawable.ic_checkbox_deactivated_not_available);
                }

                // Mask 0x1848 adds the specificationsValue bit 0x8 because the list visibility
                // combines both values; this block must run when either value changes.
                if ((dirtyFlags & 0x1848L) != 0) {
                        ObservableBoolean viewModelSpecificationsBlockVisible = null;
                        if (viewModel != null) {
                            // read viewModel.specificationsBlockVisible
                            viewModelSpecificationsBlockVisible = viewModel.getSpecificationsBlockVisible();
                        }
                        updateRegistration(6, viewModelSpecificationsBlockVisible);
                        if (viewModelSpecificationsBlockVisible != null) {
                            // read viewModel.specificationsBlockVisible.get()
                            viewModelSpecificationsBlockVisibleGet = viewModelSpecificationsBlockVisible.get();
                        }
                    // 0x400000 is set when the block is expanded. With only bit 0x40 dirty, the
                    // 0x1808 block did not run and specificationsValue was never read, so this bit
                    // triggers that read below.
                    if((dirtyFlags & 0x1848L) != 0) {
                        if(viewModelSpecificationsBlockVisibleGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // The narrower mask 0x1840 leaves out bit 0x8: the arrow depends only on
                    // whether the block is expanded.
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(viewModelSpecificationsBlockVisibleGet) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                    // If only specificationsValue changed (bit 0x8), the arrow drawable is neither
                    // recomputed nor applied.
                    if ((dirtyFlags & 0x1840L) != 0) {
                        // read viewModel.specificationsBlockVisible.get() ? @drawable/ic_vector_up : @drawable/ic_vector_down
                        specificationsArrowDrawable = (viewModelSpecificationsBlockVisibleGet) ? AppCompatResources.getDrawable(mboundView15.getContext(), ua.fenrivia.R.drawable.ic_vector_up) : AppCompatResources.getDrawable(mboundView15.getContext(), ua.fenrivia.R.drawable.ic_vector_down);
                    }
                }

                // A null Insurances object, or a null item inside it, hides the matching row.
                // Price texts are then set with a null item.
                if ((dirtyFlags & 0x1880L) != 0) {
                        ObservableField<Insurances> viewModelInsurances = null;
                        if (viewModel != null) {
                            // read viewModel.insurances
                            viewModelInsurances = viewModel.getInsurances();
                        }
                        updateRegistration(7, viewModelInsurances);
                        // read viewModel.insurances.get()
                        Insurances viewModelInsurancesGet = ((viewModelInsurances != null) ? (viewModelInsurances.get()) : (null));
                        // Both items stay null when the Insurances object is null, so all three
                        // visibility flags below come out false.
                        if (viewModelInsurancesGet != null) {
                            // read viewModel.insurances.get().getInsuranceLoss()
                            insurancesGetInsuranceLoss = viewModelInsurancesGet.getInsuranceLoss();
                            // read viewModel.insurances.get().getInsuranceReturnShipping()
                            insurancesGetInsuranceReturnShipping = viewModelInsurancesGet.getInsuranceReturnShipping();
                        }
                        // llVariantInsurances follows the whole object, while clInsuranceLoss and
                        // clInsuranceReturnShipping each follow their own item.
                        viewModelInsurancesGetNotNull = (viewModelInsurancesGet) != (null);
                        insurancesGetInsuranceLossNotNull = (insurancesGetInsuranceLoss) != (null);
                        insurancesGetInsuranceReturnShippingNotNull = (insurancesGetInsuranceReturnShipping) != (null);
                }

                // Mask 0x1910 adds the descriptionValue bit 0x10 because descriptionTextVisible
                // combines the expanded flag with the description string.
                if ((dirtyFlags & 0x1910L) != 0) {
                        ObservableBoolean viewModelDescriptionBlockVisible = null;
                        if (viewModel != null) {
                            // read viewModel.descriptionBlockVisible
                            viewModelDescriptionBlockVisible = viewModel.getDescriptionBlockVisible();
                        }
                        updateRegistration(8, viewModelDescriptionBlockVisible);
                        if (viewModelDescriptionBlockVisible != null) {
                            // read viewModel.descriptionBlockVisible.get()
                            viewModelDescriptionBlockVisibleGet = viewModelDescriptionBlockVisible.get();
                        }
                    // Arrow branch bits are recorded under 0x1900, the same mask as the arrow
                    // drawable below.
                    if((dirtyFlags & 0x1900L) != 0) {
                        if(viewModelDescriptionBlockVisibleGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    // 0x10000000 is set when the block is expanded, which forces a read of
                    // descriptionValue below even when only bit 0x100 was dirty.
                    if((dirtyFlags & 0x1910L) != 0) {
                        if(viewModelDescriptionBlockVisibleGet) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                    // The description arrow is recomputed only when the expanded flag itself
                    // changed, not when only the text did.
                    if ((dirtyFlags & 0x1900L) != 0) {
                        // read viewModel.descriptionBlockVisible.get() ? @drawable/ic_vector_up : @drawable/ic_vector_down
                        descriptionArrowDrawable = (viewModelDescriptionBlockVisibleGet) ? AppCompatResources.getDrawable(mboundView26.getContext(), ua.fenrivia.R.drawable.ic_vector_up) : AppCompatResources.getDrawable(mboundView26.getContext(), ua.fenrivia.R.drawable.ic_vector_down);
                    }
                }

                // When deliveryValue or its current value is null, both counts stay 0 and
                // setAmountValue still receives 0 for each view.
                if ((dirtyFlags & 0x1a00L) != 0) {
                        ObservableField<FreeDelivery> viewModelDeliveryValue = null;
                        if (viewModel != null) {
                            // read viewModel.deliveryValue
                            viewModelDeliveryValue = viewModel.getDeliveryValue();
                        }
                        updateRegistration(9, viewModelDeliveryValue);
                        // read viewModel.deliveryValue.get()
                        FreeDelivery viewModelDeliveryValueGet = ((viewModelDeliveryValue != null) ? (viewModelDeliveryValue.get()) : (null));
                        // getCourierKiev and getNovaPoshta are read only from a non-null
                        // FreeDelivery; the two ints keep their 0 defaults otherwise.
                        if (viewModelDeliveryValueGet != null) {
                            // read viewModel.deliveryValue.get().getCourierKiev()
                            viewModelDeliveryValueGetCourierKiev = viewModelDeliveryValueGet.getCourierKiev();
                            // read viewModel.deliveryValue.get().getNovaPoshta()
                            viewModelDeliveryValueGetNovaPoshta = viewModelDeliveryValueGet.getNovaPoshta();
                        }
                }

                // variantsInCart drives both insurance rows at once: checkbox and price
                // visibility, the not-available images, the info icons and the title colours.
                if ((dirtyFlags & 0x1c00L) != 0) {
                        ObservableBoolean viewModelVariantsInCart = null;
                        if (viewModel != null) {
                            // read viewModel.variantsInCart
                            viewModelVariantsInCart = viewModel.getVariantsInCart();
                        }
                        updateRegistration(10, viewModelVariantsInCart);
                        if (viewModelVariantsInCart != null) {
                            // read viewModel.variantsInCart.get()
                            viewModelVariantsInCartGet = viewModelVariantsInCart.get();
                        }
                    // Four branch bits are recorded per arm, one for each conditional below that
                    // depends on variantsInCart.
                    if((dirtyFlags & 0x1c00L) != 0) {
                        if(viewModelVariantsInCartGet) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000000L;
                        }
                    }

                        // read viewModel.variantsInCart.get() ? @drawable/ic_insurance_info_not_available : @drawable/ic_insurance_info
                        insuranceReturnShippingInfoDrawable = (viewModelVariantsInCartGet) ? AppCompatResources.getDrawable(ivInsuranceReturnShipping.getContext(), ua.fenrivia.R.drawable.ic_insurance_info_not_available) : AppCompatResources.getDrawable(ivInsuranceReturnShipping.getContext(), ua.fenrivia.R.drawable.ic_insurance_info);
                        // read viewModel.variantsInCart.get() ? @color/grey_insurance : @color/secondary_black
                        insuranceReturnShippingTitleColor = getColorFromResource(tvInsuranceReturnShippingTitle, (viewModelVariantsInCartGet) ? (ua.fenrivia.R.color.grey_insurance) : (ua.fenrivia.R.color.secondary_black));
                        // Colours are resolved through each title view's own resources:
                        // grey_insurance while variants are in the cart, secondary_black
                        // otherwise.
                        insuranceLossTitleColor = getColorFromResource(tvInsuranceLossTitle, (viewModelVariantsInCartGet) ? (ua.fenrivia.R.color.grey_insurance) : (ua.fenrivia.R.color.secondary_black));
                        // The negated value shows both checkboxes and both prices only while no
                        // variants are in the cart; the not-available images take the plain value.
                        viewModelVariantsInCartGetNot = !viewModelVariantsInCartGet;
                        // read viewModel.variantsInCart.get() ? @drawable/ic_insurance_info_not_available : @drawable/ic_insurance_info
                        insuranceLossInfoDrawable = AppCompatResources.getDrawable(ivInsuranceLoss.getContext(), (viewModelVariantsInCartGet) ? (ua.fenrivia.R.drawable.ic_insurance_info_not_available) : (ua.fenrivia.R.drawable.ic_insurance_info));
                }
        }

        // specificationsValue is read here too while the specifications block is expanded
        if ((dirtyFlags & 0x400000L) != 0) {
                // If the 0x1808 block did not run this pass, the local is still null, so the value
                // is fetched fresh from viewModel. For example, with dirty bits 0x40 and the block
                // now expanded, this reads specificationsValue and registers it again under id 3.
                ObservableBoolean specificationsValue = ((viewModel != null) ? (viewModel.getSpecificationsValue()) : (viewModelSpecificationsValue));
                // Registering again under id 3 keeps the same observable watched whichever path
                // read it this pass.
                updateRegistration(3, specificationsValue);
                if (specificationsValue != null) {
                    viewModelSpecificationsValueGet = specificationsValue.get();
                }
        }
        // descriptionValue is read here too while the description block is expanded
        if ((dirtyFlags & 0x10000000L) != 0) {
                // Same pattern for the description: with only bit 0x100 dirty and the block
                // expanded, the string is read here for descriptionTextVisible.
                if (viewModel != null) {
                    viewModelDescriptionValue = viewModel.getDescriptionValue();
                }
                updateRegistration(4, viewModelDescriptionValue);
                if (viewModelDescriptionValue != null) {
                    viewModelDescriptionValueGet = viewModelDescriptionValue.get();
                }
                // Recomputed here because descriptionTextVisible below needs the non-null test
                // even when the 0x1810 block did not run.
                viewModelDescriptionValueGetNotNull = (viewModelDescriptionValueGet) != (null);
        }
        // read viewModel.specificationsBlockVisible.get() ? viewModel.specificationsValue.get() : false
        boolean specificationsListVisible = ((dirtyFlags & 0x1848L) != 0) ? ((viewModelSpecificationsBlockVisibleGet) ? (viewModelSpecificationsValueGet) : false) : false;
        // read viewModel.descriptionBlockVisible.get() ? viewModel.descriptionValue.get() != null : false
        boolean descriptionTextVisible = ((dirtyFlags & 0x1910L) != 0) ? ((viewModelDescriptionBlockVisibleGet) ? (viewModelDescriptionValueGetNotNull) : false) : false;

        // The apply stage. Each group is gated by the mask used to compute its locals, so views
        // are only touched when their inputs may have changed.
        if ((dirtyFlags & 0x1801L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbInsuranceLoss, viewModelInsuranceLossEnabledGet);
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceLossNotAvailable, insuranceLossNotAvailableDrawable);
        }
        // Installs or replaces both checkbox listeners, passing null when viewModel is null; it
        // runs only on a new view model or a full invalidation.
        if ((dirtyFlags & 0x1800L) != 0) {
            BindingAdaptersKt.setCheckBoxValueChanged(this.cbInsuranceLoss, insuranceLossListener);
            BindingAdaptersKt.setCheckBoxValueChanged(this.cbInsuranceReturnShipping, insuranceReturnShippingListener);
        }
        // Example: with variantsInCart true, the checkboxes and prices get false, the
        // not-available images get true, the info icons switch to the not-available drawable and
        // both titles turn grey_insurance.
        if ((dirtyFlags & 0x1c00L) != 0) {
            BindingAdaptersKt.setVisibility(this.cbInsuranceLoss, viewModelVariantsInCartGetNot);
            BindingAdaptersKt.setVisibility(this.cbInsuranceReturnShipping, viewModelVariantsInCartGetNot);
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceLoss, insuranceLossInfoDrawable);
            BindingAdaptersKt.setVisibility(this.ivInsuranceLossNotAvailable, viewModelVariantsInCartGet);
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceReturnShipping, insuranceReturnShippingInfoDrawable);
            BindingAdaptersKt.setVisibility(this.ivInsuranceReturnShippingNotAvailable, viewModelVariantsInCartGet);
            BindingAdaptersKt.setVisibility(this.tvInsuranceLossPrice, viewModelVariantsInCartGetNot);
            this.tvInsuranceLossTitle.setTextColor(insuranceLossTitleColor);
            BindingAdaptersKt.setVisibility(this.tvInsuranceReturnShippingPrice, viewModelVariantsInCartGetNot);
            this.tvInsuranceReturnShippingTitle.setTextColor(insuranceReturnShippingTitleColor);
        }
        // Applies the return-shipping checked state and its not-available drawable together, both
        // from bit 0x20.
        if ((dirtyFlags & 0x1820L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbInsuranceReturnShipping, viewModelInsuranceReturnShippingEnabledGet);
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceReturnShippingNotAvailable, insuranceReturnShippingNotAvailableDrawable);
        }
        // The block container follows whether a description exists, whatever the expanded state;
        // the text is set even while mboundView27 is hidden.
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdaptersKt.setVisibility(this.clDescriptionBlock, viewModelDescriptionValueGetNotNull);
            TextViewBindingAdapter.setText(this.mboundView27, viewModelDescriptionValueGet);
        }
        // setInsurancePrice receives the InsuranceItem itself, possibly null; formatting is left
        // to that adapter.
        if ((dirtyFlags & 0x1880L) != 0) {
            BindingAdaptersKt.setVisibility(this.clInsuranceLoss, insurancesGetInsuranceLossNotNull);
            BindingAdaptersKt.setVisibility(this.clInsuranceReturnShipping, insurancesGetInsuranceReturnShippingNotNull);
            BindingAdaptersKt.setVisibility(this.llVariantInsurances, viewModelInsurancesGetNotNull);
            BindingAdaptersKt.setInsurancePrice(this.tvInsuranceLossPrice, insurancesGetInsuranceLoss);
            BindingAdaptersKt.setInsurancePrice(this.tvInsuranceReturnShippingPrice, insurancesGetInsuranceReturnShipping);
        }
        // clSpecificationsBlock follows specificationsValue alone, while the two lists below also
        // need the block expanded.
        if ((dirtyFlags & 0x1808L) != 0) {
            BindingAdaptersKt.setVisibility(this.clSpecificationsBlock, viewModelSpecificationsValueGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, specificationsArrowDrawable);
        }
        // deliveryBlockVisible feeds the arrow and all three views in one step, so they cannot
        // drift apart.
        if ((dirtyFlags & 0x1804L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView18, deliveryArrowDrawable);
            BindingAdaptersKt.setVisibility(this.mboundView19, viewModelDeliveryBlockVisibleGet);
            BindingAdaptersKt.setVisibility(this.mboundView23, viewModelDeliveryBlockVisibleGet);
            BindingAdaptersKt.setVisibility(this.mboundView24, viewModelDeliveryBlockVisibleGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView26, descriptionArrowDrawable);
        }
        // Example: expanded with text present gives true; expanded with a null description gives
        // false; collapsed always gives false.
        if ((dirtyFlags & 0x1910L) != 0) {
            BindingAdaptersKt.setVisibility(this.mboundView27, descriptionTextVisible);
        }
        // A missing SettingsData hides mboundView28. The phone and schedule texts are still
        // written from whatever values the settings block derived.
        if ((dirtyFlags & 0x1802L) != 0) {
            BindingAdaptersKt.setVisibility(this.mboundView28, viewModelSettingsValueGetNotNull);
            TextViewBindingAdapter.setText(this.tvPhone, callCenterPhone);
            TextViewBindingAdapter.setText(this.tvWeekdaysSchedule, weekdaysScheduleText);
            TextViewBindingAdapter.setText(this.tvWeekendSchedule, weekendScheduleText);
        }
        // Example: block expanded and specificationsValue true shows both lists; expanded with
        // false, or collapsed, hides both. Both lists always get the same value.
        if ((dirtyFlags & 0x1848L) != 0) {
            BindingAdaptersKt.setVisibility(this.rvSpecificationsLong, specificationsListVisible);
            BindingAdaptersKt.setVisibility(this.rvSpecificationsShort, specificationsListVisible);
        }
        // Amounts come from the FreeDelivery read this pass, or 0 when it or deliveryValue is
        // null.
        if ((dirtyFlags & 0x1a00L) != 0) {
            BindingAdaptersKt.setAmountValue(this.tvCourierKievValue, viewModelDeliveryValueGetCourierKiev);
            BindingAdaptersKt.setAmountValue(this.tvNovaPoshtaValue, viewModelDeliveryValueGetNovaPoshta);
        }
        // Only invalidateAll sets 0x1000, and no observable feeds this view, so the constant 1000
        // is written on full passes only.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdaptersKt.setAmountValue(this.tvPickupStoresValue, 1000);
        }
    }
    // Listener Stub Implementations
    public static class CheckBoxChangedListenerImpl implements ua.fenrivia.ui.base.CheckBoxChangedListener{
        /**
         * Points at the view model for the current pass; executeBindings repoints it through
         * setValue when bits 0x1800 are dirty.
         */
        private ProductDetailsLayoutViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no listener in that case, and
         * returns this otherwise.
         */
        public CheckBoxChangedListenerImpl setValue(ProductDetailsLayoutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Installed on cbInsuranceReturnShipping; forwards the new checked state to
         * changeInsuranceReturnShippingEnabled on the current view model.
         */
        @Override
        public void onChanged(boolean arg0) { 
            this.value.changeInsuranceReturnShippingEnabled(arg0); 
        }
    }
    /**
     * Same shape as CheckBoxChangedListenerImpl, installed on cbInsuranceLoss and forwarding to
     * changeInsuranceLossEnabled instead.
     */
    public static class CheckBoxChangedListenerImpl1 implements ua.fenrivia.ui.base.CheckBoxChangedListener{
        private ProductDetailsLayoutViewModel value;
        /**
         * Returns null for a null view model so no listener is installed, and returns this
         * otherwise.
         */
        public CheckBoxChangedListenerImpl1 setValue(ProductDetailsLayoutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the checkbox state straight through; updating insuranceLossEnabled, and so bit
         * 0x1, is left to the view model.
         */
        @Override
        public void onChanged(boolean arg0) { 
            this.value.changeInsuranceLossEnabled(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
