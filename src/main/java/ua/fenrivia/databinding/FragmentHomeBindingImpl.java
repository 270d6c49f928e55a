/*
 * Concrete home-screen binding that owns one included view_contact_information binding and drives
 * it. During executeBindings it pushes the home's contact view model and four fixed margins into
 * that child. It also passes invalidation, pending-binding checks and the lifecycle owner on to
 * the child. The root and the scroller content are kept only to clear their tags, and the home
 * binding observes no fields of its own.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the scroller's content (slot 1) holds the view_contact_information include (slot 2).
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1,
            new String[] {"view_contact_information"},
            new int[] {2},
            new int[] {ua.fenrivia.R.layout.view_contact_information});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ua.fenrivia.databinding.ViewContactInformationBinding mboundView2;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ua.fenrivia.databinding.ViewContactInformationBinding) bindings[2];
        // Registers the child so the base class treats it as part of this binding's tree.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the child rebinds all its values on the next pass, not
        // only those this binding passes in.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while either this binding or the included one still has dirty
        // flags.
        return mboundView2.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 3 is BR.contactInformationViewModel.
        if (3 == variableId) {
            setContactInformationViewModel((ua.fenrivia.ui.custom_view.ContactInformationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContactInformationViewModel(@Nullable ua.fenrivia.ui.custom_view.ContactInformationViewModel ContactInformationViewModel) {
        this.mContactInformationViewModel = ContactInformationViewModel;
        synchronized(this) {
            // Bit 0x1 marks the contact view model; executeBindings forwards the model when bit
            // 0x1 or 0x2 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child on the same lifecycle owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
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
        ua.fenrivia.ui.custom_view.ContactInformationViewModel contactInformationViewModel = mContactInformationViewModel;
        // Bit 0x2 is set only by invalidateAll, so the fixed margins go to the child once after
        // each full invalidation and not on view model changes. Example: the child's root then
        // gets setMargin with bottom 30, end 16, start 16 and top 20.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setMarginBottom(30);
            this.mboundView2.setMarginEnd(16);
            this.mboundView2.setMarginStart(16);
            this.mboundView2.setMarginTop(20);
        }
        // Mask 0x3 covers both bits: a new view model or a full invalidation passes the current
        // value, which may be null, to the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setViewModel(contactInformationViewModel);
        }
        // Runs the child's pending bindings in the same pass, so the values set above reach its
        // views now rather than on a later frame.
        executeBindingsOn(mboundView2);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactInformationViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
