/*
 * Connects a CartCalculateViewModel to the cart screen layout and passes four of its observable
 * values (insurance count, totals, goods count, delivery info) into the included order price info
 * binding. A bit field of dirty flags records what has changed. setViewModel, invalidateAll and
 * the onChange handlers set bits and request a rebind. executeBindings then takes and clears the
 * bits under a lock, re-registers listeners on the current observables, reads their values and
 * pushes them into the included binding. The constructor maps all views and ends with
 * invalidateAll, so the first pass reads everything.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CartFragmentLayoutBindingImpl extends CartFragmentLayoutBinding {

    /**
     * Slot 2 (mboundView2) hosts the included price info layout, and its binding is stored at
     * index 3 of the 10-slot bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"order_price_info_view_2"},
            new int[] {3},
            new int[] {ua.fenrivia.R.layout.order_price_info_view_2});
        // Views found by resource ID map to bindings-array indexes 4 through 9, which the private
        // constructor casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296478, 4);
        sViewsWithIds.put(2131296481, 5);
        sViewsWithIds.put(2131297011, 6);
        sViewsWithIds.put(2131297009, 7);
        sViewsWithIds.put(2131296634, 8);
        sViewsWithIds.put(2131296398, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final ua.fenrivia.databinding.OrderPriceInfoView2Binding mboundView21;

    public CartFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into a 10-element array, and the private
        // constructor picks views out of it by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CartFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (ua.fenrivia.ui.custom_view.OrderPriceInfoView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ua.fenrivia.databinding.OrderPriceInfoView2Binding) bindings[3];
        // Registers the included binding as a child of this one, so its rebinds run together with
        // this binding's.
        setContainedBinding(this.mboundView21);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Forces an initial binding pass so the included view is filled before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set. Every mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38, 0x3f) contains 0x20, so all four values are reread.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, because hasPendingBindings and
        // executeBindings both forward to it.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are clear.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is the viewModel. Any other id returns false, which tells the caller the
        // variable was not handled here.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is in all four per-value masks, so swapping the view model rereads
            // every observable and moves every listener registration.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same owner as this one.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 insurances, 1 totals, 2 goods, 3
        // delivery info. A true result means a flag was set and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountOfInsurances((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCalculateTotals((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculateTotals>) object, fieldId);
            case 2 :
                return onChangeViewModelCountOfGoods((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDeliveryInfo((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.delivery.DeliveryInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountOfInsurances(androidx.databinding.ObservableInt ViewModelCountOfInsurances, int fieldId) {
        // fieldId 0 means the observable's own value changed. Any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalculateTotals(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculateTotals> ViewModelCalculateTotals, int fieldId) {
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
    private boolean onChangeViewModelDeliveryInfo(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.delivery.DeliveryInfo> ViewModelDeliveryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A change that arrives during this
            // pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0 and null) are what the included binding receives when the view model
        // or one of its observables is null.
        int viewModelCountOfInsurancesGet = 0;
        ua.fenrivia.data.pojo.checkout.CalculateTotals viewModelCalculateTotalsGet = null;
        ua.fenrivia.ui.cart.CartCalculateViewModel viewModel = mViewModel;
        int viewModelCountOfGoodsGet = 0;
        androidx.databinding.ObservableInt viewModelCountOfGoods = null;
        androidx.databinding.ObservableField<ua.fenrivia.data.pojo.delivery.DeliveryInfo> viewModelDeliveryInfo = null;
        androidx.databinding.ObservableInt viewModelCountOfInsurances = null;
        androidx.databinding.ObservableField<ua.fenrivia.data.pojo.checkout.CalculateTotals> viewModelCalculateTotals = null;
        ua.fenrivia.data.pojo.delivery.DeliveryInfo viewModelDeliveryInfoGet = null;

        // 0x3f covers all six flags; if none are set, only the included binding's own pending work
        // runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The mask 0x31 combines flag 0 (count changed), flag 4 (view model replaced) and flag
            // 5 (invalidateAll). For example, setViewModel sets 0x10, and 0x10 & 0x31 is nonzero,
            // so the count is reread.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countOfInsurances
                        viewModelCountOfInsurances = viewModel.getCountOfInsurances();
                    }
                    // Moves slot 0's listener to the current observable, or drops it when the
                    // observable is null. As a result, case 0 in onFieldChange only fires for the
                    // observable now in use.
                    updateRegistration(0, viewModelCountOfInsurances);


                    if (viewModelCountOfInsurances != null) {
                        // read viewModel.countOfInsurances.get()
                        viewModelCountOfInsurancesGet = viewModelCountOfInsurances.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calculateTotals
                        viewModelCalculateTotals = viewModel.getCalculateTotals();
                    }
                    updateRegistration(1, viewModelCalculateTotals);


                    if (viewModelCalculateTotals != null) {
                        // read viewModel.calculateTotals.get()
                        viewModelCalculateTotalsGet = viewModelCalculateTotals.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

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
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deliveryInfo
                        viewModelDeliveryInfo = viewModel.getDeliveryInfo();
                    }
                    updateRegistration(3, viewModelDeliveryInfo);


                    if (viewModelDeliveryInfo != null) {
                        // read viewModel.deliveryInfo.get()
                        viewModelDeliveryInfoGet = viewModelDeliveryInfo.get();
                    }
            }
        }
        // Values are pushed in a separate step using the same masks. If only calculateTotals
        // changed (0x2), just setCalculateTotals runs here.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView21.setCalculateTotals(viewModelCalculateTotalsGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView21.setCountOfGoods(viewModelCountOfGoodsGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView21.setCountOfInsurances(viewModelCountOfInsurancesGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView21.setDeliveryInfo(viewModelDeliveryInfoGet);
        }
        // Runs the included binding's pending bindings now, instead of leaving them for its own
        // scheduled pass.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countOfInsurances
        flag 1 (0x2L): viewModel.calculateTotals
        flag 2 (0x4L): viewModel.countOfGoods
        flag 3 (0x8L): viewModel.deliveryInfo
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
