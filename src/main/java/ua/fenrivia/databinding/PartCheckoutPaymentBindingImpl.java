/*
 * Binds the checkout payment layout to a CartCalculateViewModel through dirty bits. Two static
 * tables map view ids and one included layout to slots of a 42-entry array filled by mapBindings.
 * The constructor passes those slots to the base class and keeps five views and the included price
 * binding. setViewModel, the five model observables (through onFieldChange) and invalidateAll each
 * set bits in mDirtyFlags. executeBindings takes and clears the bits, re-reads only the affected
 * values and moves its listeners. It then feeds the included binding and sets the visibility of
 * the promo, bonus and promo-bonus blocks.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;

public class PartCheckoutPaymentBindingImpl extends PartCheckoutPaymentBinding  {

    /**
     * Slot 1 (mboundView1) contains an include of order_price_info_view_2, and the include's
     * binding is placed in slot 6. 42 is the total slot count, the same number given to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(1, 
            new String[] {"order_price_info_view_2"},
            new int[] {6},
            new int[] {R.layout.order_price_info_view_2});
        // Maps each view id to its slot in the bindings array. Slots 0 to 6 are not listed here;
        // they come from the layout's binding tags and the include table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paymentSelectionScroll, 7);
        sViewsWithIds.put(R.id.tvPromoCodeBtn, 8);
        sViewsWithIds.put(R.id.tvPromoCodeDone, 9);
        sViewsWithIds.put(R.id.llPromoCode, 10);
        sViewsWithIds.put(R.id.tilPromoCode, 11);
        sViewsWithIds.put(R.id.etPromoCode, 12);
        sViewsWithIds.put(R.id.tvPromoCodeError, 13);
        sViewsWithIds.put(R.id.pbPromo, 14);
        sViewsWithIds.put(R.id.llPromoCodePriceBlock, 15);
        sViewsWithIds.put(R.id.tvPromoCodePriceFooter, 16);
        sViewsWithIds.put(R.id.tvPromoCodeCheckBtn, 17);
        sViewsWithIds.put(R.id.tvPromoCodeCancelBtn, 18);
        sViewsWithIds.put(R.id.bonusesStartBtn, 19);
        sViewsWithIds.put(R.id.bonusStartInfo, 20);
        sViewsWithIds.put(R.id.tvBonusUseResult, 21);
        sViewsWithIds.put(R.id.enterBonusesBtn, 22);
        sViewsWithIds.put(R.id.bonusesCard, 23);
        sViewsWithIds.put(R.id.bonusesTextIl, 24);
        sViewsWithIds.put(R.id.bonusesEditText, 25);
        sViewsWithIds.put(R.id.bonusesError, 26);
        sViewsWithIds.put(R.id.proceedBonusesBtn, 27);
        sViewsWithIds.put(R.id.cancelBonusesBtn, 28);
        sViewsWithIds.put(R.id.llSpecialBonusBlock, 29);
        sViewsWithIds.put(R.id.tvSpecialBonusTitle, 30);
        sViewsWithIds.put(R.id.tvSpecialBonusText, 31);
        sViewsWithIds.put(R.id.tvSpecialBonusBtn, 32);
        sViewsWithIds.put(R.id.tvSpecialBonusCancelBtn, 33);
        sViewsWithIds.put(R.id.rvPaymentList, 34);
        sViewsWithIds.put(R.id.priceInfoView, 35);
        sViewsWithIds.put(R.id.llComment, 36);
        sViewsWithIds.put(R.id.ivComment, 37);
        sViewsWithIds.put(R.id.commentText, 38);
        sViewsWithIds.put(R.id.commentEditText, 39);
        sViewsWithIds.put(R.id.offerAnOfferBtn, 40);
        sViewsWithIds.put(R.id.offertaTv, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included price layout. executeBindings pushes totals, goods and insurance
     * counts, and delivery info into it.
     */
    @Nullable
    private final ua.fenrivia.databinding.OrderPriceInfoView2Binding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public PartCheckoutPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array indexed by slot. Every cast in the
        // private constructor therefore depends on the slot numbers above matching the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private PartCheckoutPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 local fields: slots 0 to 4 are the ones updateRegistration and onFieldChange
        // use for the model's five observables. bindings[0] is the root view and becomes
        // paymentSelectionContent.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.EditText) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (ua.fenrivia.ui.custom_view.OrderPriceInfoView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tag that mapBindings used to find this view; the same is done for each
        // tracked view below.
        this.mboundView1.setTag(null);
        this.mboundView11 = (ua.fenrivia.databinding.OrderPriceInfoView2Binding) bindings[6];
        // Registers the include as a child binding, so rebinds and pending checks can reach it.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.paymentSelectionContent.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Sets the force-all bit so the first pass reads every model value, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x40 rather than ORing it in. Every group mask in
                // executeBindings contains 0x40, so this one bit recomputes every block.
                mDirtyFlags = 0x40L;
        }
        // Invalidates the included binding as well, so both refresh in the same pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first and then the include's, so a pending change in
            // either one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the variable id this layout declares, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (15 == variableId) {
            setViewModel((ua.fenrivia.ui.cart.CartCalculateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ua.fenrivia.ui.cart.CartCalculateViewModel ViewModel) {
        // Assigns the model before setting the bit so the next pass sees it. Bit 0x20 is in every
        // group mask, so a new model causes all five observables to be re-read and their listeners
        // moved.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies this binding's own property listeners under id 15.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include uses the same lifecycle for its observations.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and it decides which dirty bit is
        // set. For example, slot 3 (calculateTotals) sets 0x8. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountOfInsurances((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCalculatedData((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculatedData>) object, fieldId);
            case 2 :
                return onChangeViewModelCountOfGoods((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCalculateTotals((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculateTotals>) object, fieldId);
            case 4 :
                return onChangeViewModelDeliveryInfo((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.delivery.DeliveryInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountOfInsurances(androidx.databinding.ObservableInt ViewModelCountOfInsurances, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableInt and
        // ObservableField report set(). Any other id is ignored. The four handlers below follow
        // the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalculatedData(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculatedData> ViewModelCalculatedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountOfGoods(androidx.databinding.ObservableInt ViewModelCountOfGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalculateTotals(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculateTotals> ViewModelCalculateTotals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryInfo(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.delivery.DeliveryInfo> ViewModelDeliveryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A change that arrives during this pass sets
        // fresh bits and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCountOfInsurancesGet = 0;
        boolean hasAmountPromo = false;
        androidx.databinding.ObservableInt viewModelCountOfInsurances = null;
        androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculatedData> viewModelCalculatedData = null;
        boolean statusPromoBonus = false;
        boolean promocodHave = false;
        boolean statusBonus = false;
        int viewModelCalculatedDataAmountPromoBonus = 0;
        int viewModelCountOfGoodsGet = 0;
        boolean showPromoBonusBlock = false;
        boolean viewModelCalculatedDataAmountPromoBonusInt0 = false;
        int viewModelCalculateTotalsAmountPromo = 0;
        // Reads the model into a local once, so one pass works on a single model. When it is null,
        // every derived value keeps the default above.
        ua.fenrivia.ui.cart.CartCalculateViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculateTotals> viewModelCalculateTotals = null;
        ua.fenrivia.data.pojo.checkout.CalculateTotals viewModelCalculateTotalsGet = null;
        ua.fenrivia.data.pojo.checkout.CalculatedData viewModelCalculatedDataGet = null;
        androidx.databinding.ObservableInt viewModelCountOfGoods = null;
        androidx.databinding.ObservableField<ua.fenrivia.data.pojo.delivery.DeliveryInfo> viewModelDeliveryInfo = null;
        ua.fenrivia.data.pojo.delivery.DeliveryInfo viewModelDeliveryInfoGet = null;

        // 0x7f covers bits 0 to 6: any observable, the model, or a full invalidate. Derived bits
        // 0x80 and 0x100 are only set later, in the local copy.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the countOfInsurances bit 0x1 plus the model bit 0x20 plus the invalidate
            // bit 0x40. The masks 0x62, 0x64, 0x68 and 0x70 follow the same pattern with their own
            // bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countOfInsurances
                        viewModelCountOfInsurances = viewModel.getCountOfInsurances();
                    }
                    // Runs even when the observable is null, so the listener moves from the
                    // previous observable to the current one, or is dropped.
                    updateRegistration(0, viewModelCountOfInsurances);


                    if (viewModelCountOfInsurances != null) {
                        // read viewModel.countOfInsurances.get()
                        viewModelCountOfInsurancesGet = viewModelCountOfInsurances.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calculatedData
                        viewModelCalculatedData = viewModel.getCalculatedData();
                    }
                    updateRegistration(1, viewModelCalculatedData);


                    if (viewModelCalculatedData != null) {
                        // read viewModel.calculatedData.get()
                        viewModelCalculatedDataGet = viewModelCalculatedData.get();
                    }


                    // When calculatedData or its value is null, the three flags stay false, and
                    // the promo, bonus and promo-bonus blocks get false.
                    if (viewModelCalculatedDataGet != null) {
                        // read viewModel.calculatedData.getStatusPromoBonus()
                        statusPromoBonus = viewModelCalculatedDataGet.getStatusPromoBonus();
                        // read viewModel.calculatedData.getPromocodHave()
                        promocodHave = viewModelCalculatedDataGet.getPromocodHave();
                        // read viewModel.calculatedData.getStatusBonus()
                        statusBonus = viewModelCalculatedDataGet.getStatusBonus();
                    }
                // Picks the branch that showPromoBonusBlock needs. When statusPromoBonus is true,
                // 0x100 is set and the amount is read below. When it is false, 0x80 is set and the
                // read is skipped.
                if((dirtyFlags & 0x62L) != 0) {
                    if(statusPromoBonus) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countOfGoods
                        viewModelCountOfGoods = viewModel.getCountOfGoods();
                    }
                    updateRegistration(2, viewModelCountOfGoods);


                    if (viewModelCountOfGoods != null) {
                        // read viewModel.countOfGoods.get()
                        viewModelCountOfGoodsGet = viewModelCountOfGoods.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calculateTotals
                        viewModelCalculateTotals = viewModel.getCalculateTotals();
                    }
                    updateRegistration(3, viewModelCalculateTotals);


                    if (viewModelCalculateTotals != null) {
                        // read viewModel.calculateTotals.get()
                        viewModelCalculateTotalsGet = viewModelCalculateTotals.get();
                    }


                    // With no totals value, the amount stays 0 and hasAmountPromo is false; an
                    // amountPromo of 50 gives true.
                    if (viewModelCalculateTotalsGet != null) {
                        // read viewModel.calculateTotals.getAmountPromo()
                        viewModelCalculateTotalsAmountPromo = viewModelCalculateTotalsGet.getAmountPromo();
                    }


                    // read (viewModel.calculateTotals.getAmountPromo()) != (0)
                    hasAmountPromo = (viewModelCalculateTotalsAmountPromo) != (0);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deliveryInfo
                        viewModelDeliveryInfo = viewModel.getDeliveryInfo();
                    }
                    updateRegistration(4, viewModelDeliveryInfo);


                    if (viewModelDeliveryInfo != null) {
                        // read viewModel.deliveryInfo.get()
                        viewModelDeliveryInfoGet = viewModelDeliveryInfo.get();
                    }
            }
        }
        // Reached only when statusPromoBonus was true in this pass; the amount defaults to 0 if
        // the data is null.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModelCalculatedDataGet != null) {
                    // read viewModel.calculatedData.getAmountPromoBonus()
                    viewModelCalculatedDataAmountPromoBonus = viewModelCalculatedDataGet.getAmountPromoBonus();
                }

                // read (viewModel.calculatedData.getAmountPromoBonus()) != (0)
                viewModelCalculatedDataAmountPromoBonusInt0 = (viewModelCalculatedDataAmountPromoBonus) != (0);
        }
        // Example: statusPromoBonus true with amountPromoBonus 120 gives true; true with 0 gives
        // false; false gives false without reading the amount.
        if ((dirtyFlags & 0x62L) != 0) {

                // read viewModel.calculatedData.getStatusPromoBonus() ? ((viewModel.calculatedData.getAmountPromoBonus()) != (0)) : (false)
                showPromoBonusBlock = (statusPromoBonus) ? (viewModelCalculatedDataAmountPromoBonusInt0) : (false);
        }
        // The same totals value feeds the include and mboundView3. One amount drives both the
        // price text and whether that text is shown.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView11.setCalculateTotals(viewModelCalculateTotalsGet);
            ua.fenrivia.ui.base.BindingAdaptersKt.setPriceHrn(this.mboundView3, viewModelCalculateTotalsAmountPromo);
            ua.fenrivia.ui.base.BindingAdaptersKt.setVisibility(this.mboundView3, hasAmountPromo);
        }
        // The count reads 0 when the model or its observable is null; the insurance count below
        // behaves the same way.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView11.setCountOfGoods(viewModelCountOfGoodsGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView11.setCountOfInsurances(viewModelCountOfInsurancesGet);
        }
        // Passes null when there is no delivery info.
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView11.setDeliveryInfo(viewModelDeliveryInfoGet);
        }
        // The visibility of mboundView2, mboundView4 and mboundView5 follows promocodHave,
        // statusBonus and showPromoBonusBlock in that order.
        if ((dirtyFlags & 0x62L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setVisibility(this.mboundView2, promocodHave);
            ua.fenrivia.ui.base.BindingAdaptersKt.setVisibility(this.mboundView4, statusBonus);
            ua.fenrivia.ui.base.BindingAdaptersKt.setVisibility(this.mboundView5, showPromoBonusBlock);
        }
        // Runs the include's pending bindings after its setters above, so its views update in this
        // same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countOfInsurances
        flag 1 (0x2L): viewModel.calculatedData
        flag 2 (0x4L): viewModel.countOfGoods
        flag 3 (0x8L): viewModel.calculateTotals
        flag 4 (0x10L): viewModel.deliveryInfo
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.calculatedData.getStatusPromoBonus() ? ((viewModel.calculatedData.getAmountPromoBonus()) != (0)) : (false)
        flag 8 (0x100L): viewModel.calculatedData.getStatusPromoBonus() ? ((viewModel.calculatedData.getAmountPromoBonus()) != (0)) : (false)
    flag mapping end*/
}
