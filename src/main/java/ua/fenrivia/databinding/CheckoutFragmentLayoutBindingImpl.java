/*
 * Builds the checkout screen around an included payment binding. The constructor takes that
 * binding from the mapped slots, passes its bonus, price and result views up as this binding's own
 * fields, and registers it with setContainedBinding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the child. executeBindings forwards a changed model to the
 * child and then runs the child's pending work in the same pass.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;

/**
 * The checkout screen binds nothing itself: it hands its view model to the included payment part
 * (slot 2, inside the holder in slot 1) and takes the bonus views from it.
 */
public class CheckoutFragmentLayoutBindingImpl extends CheckoutFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds one include, the part_checkout_payment layout, whose binding lands in slot
        // 2. With the tab layout in slot 3 and the root in slot 0, this accounts for the 4 slots
        // that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"part_checkout_payment"},
            new int[] {2},
            new int[] {R.layout.part_checkout_payment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkoutTabLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ua.fenrivia.databinding.PartCheckoutPaymentBinding mboundView11;

    public CheckoutFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckoutFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, bindings, (ua.fenrivia.databinding.PartCheckoutPaymentBinding) bindings[2]);
    }
    private CheckoutFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings, ua.fenrivia.databinding.PartCheckoutPaymentBinding payment) {
        // The views passed up belong to the payment binding, so the fields of this class and of
        // the child refer to the same view objects.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , payment.bonusStartInfo
            , payment.bonusesCard
            , payment.bonusesEditText
            , payment.bonusesError
            , payment.bonusesStartBtn
            , payment.cancelBonusesBtn
            , payment.priceInfoView
            , payment.proceedBonusesBtn
            , payment.tvBonusUseResult
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = payment;
        setContainedBinding(this.mboundView11);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Only the numeric id 15 is accepted, which is the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ua.fenrivia.ui.cart.CartCalculateViewModel viewModel = mViewModel;
        // Mask 0x3 covers the view model bit and the invalidate bit, so the child receives the
        // model after setViewModel (0x1 & 0x3 = 1) and after invalidateAll. executeBindingsOn then
        // runs whatever the child has pending, even when neither bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView11.setViewModel(viewModel);
        }
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
