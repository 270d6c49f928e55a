/*
 * Concrete binding of the discount dialog. It maps 13 views, shows the view model's cashback
 * amount in an untyped text view, and routes clicks on the sign-up and close texts to the view
 * model as SignUp and Close actions. Changes of the cashback ObservableInt set bit 0x1 through
 * local slot 0. setViewModel sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings copies
 * and clears the flags under the lock, then re-reads the observable and re-registers it, and
 * installs click listeners only on the 0x4 pass.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.fenrivia.R;

public class UnauthorizedUserDiscountDialogBindingImpl extends UnauthorizedUserDiscountDialogBinding implements ua.fenrivia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids but no expressions take fixed indexes 4 to 12; indexes 0 to 3 are the
        // tagged root, amount text, sign-up text and close text.
        sViewsWithIds.put(R.id.view_grey_line, 4);
        sViewsWithIds.put(R.id.tv_unauthorized_user_discount_title, 5);
        sViewsWithIds.put(R.id.tv_unauthorized_user_discount_description, 6);
        sViewsWithIds.put(R.id.iv_amount_discont, 7);
        sViewsWithIds.put(R.id.tv_user_discount_discount, 8);
        sViewsWithIds.put(R.id.iv_calendar_discount, 9);
        sViewsWithIds.put(R.id.tv_user_discount_birthday, 10);
        sViewsWithIds.put(R.id.iv_applied_bonus, 11);
        sViewsWithIds.put(R.id.tv_user_discount_cashback, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public UnauthorizedUserDiscountDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 4 tagged views plus the 9 id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UnauthorizedUserDiscountDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field gives slot 0, used for amountCashback. Each cast index must match
        // sViewsWithIds, for example bindings[7] is iv_amount_discont.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvUserDiscountClose.setTag(null);
        this.tvUserDiscountSignUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new ua.fenrivia.generated.callback.OnClickListener(this, 1);
        mCallback17 = new ua.fenrivia.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist, so the pass it schedules never installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed; 0x4 passes both the 0x7 and 0x4 masks, so the next pass
                // rebinds the amount and installs listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the "viewModel" variable
        if (15 == variableId) {
            setViewModel((ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Raises only the view model bit; the listeners need no reinstall because they read
            // mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmountCashback((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmountCashback(androidx.databinding.ObservableInt ViewModelAmountCashback, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelAmountCashback = null;
        int viewModelAmountCashbackGet = 0;
        ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel viewModel = mViewModel;

        // Any of the three bits re-reads the cashback; after a cashback change alone dirtyFlags is
        // 0x1, and 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.amountCashback
                    viewModelAmountCashback = viewModel.getAmountCashback();
                }
                // Runs even when the value is null, so an ObservableInt from an earlier view model
                // stops being observed in slot 0.
                updateRegistration(0, viewModelAmountCashback);


                // With no view model or no observable, the amount falls back to 0.
                if (viewModelAmountCashback != null) {
                    // read viewModel.amountCashback.get()
                    viewModelAmountCashbackGet = viewModelAmountCashback.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setAmountValue(this.mboundView1, viewModelAmountCashbackGet);
        }
        // Only the invalidate bit installs listeners; the same two objects are reused on every
        // such pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvUserDiscountClose.setOnClickListener(mCallback17);
            this.tvUserDiscountSignUp.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a model set after binding still gets clicks; with a
        // null model the click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // viewModel.perform(UnauthorizedUserDiscountViewModel.Action.SignUp)
                    viewModel.perform(ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel.Action.SignUp);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // viewModel.perform(UnauthorizedUserDiscountViewModel.Action.Close)
                    viewModel.perform(ua.fenrivia.ui.discount.UnauthorizedUserDiscountViewModel.Action.Close);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amountCashback
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
