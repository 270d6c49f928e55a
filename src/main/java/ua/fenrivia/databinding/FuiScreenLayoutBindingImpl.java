/*
 * Concrete binding for fui_screen_layout that maps the inflated tree into 23 slots: slot 0 is the
 * root LinearLayout, slot 1 is the included view_contact_information binding, and slots 2 to 22
 * are the views listed in sViewsWithIds. The constructor fills those slots with mapBindings, casts
 * them into the parent's fields and marks everything dirty. Setting the view model sets a dirty
 * bit and requests a rebind. executeBindings then clears the bits under a lock, pushes fixed
 * margins and the model into the included binding, and runs that binding's own pass.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FuiScreenLayoutBindingImpl extends FuiScreenLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 must equal the slot count passed to mapBindings; setIncludes says the view
        // in slot 0 holds an include tagged view_contact_information, bound into slot 1 from
        // R.layout.view_contact_information.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"view_contact_information"},
            new int[] {1},
            new int[] {ua.fenrivia.R.layout.view_contact_information});
        // Slots 0 and 1 are absent because the root and the include are located by other means;
        // each index here must match the cast index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ua.fenrivia.R.id.favoriteItem, 2);
        sViewsWithIds.put(ua.fenrivia.R.id.ivFavorite, 3);
        sViewsWithIds.put(ua.fenrivia.R.id.itemFavorite, 4);
        sViewsWithIds.put(ua.fenrivia.R.id.returnItem, 5);
        sViewsWithIds.put(ua.fenrivia.R.id.ivReturn, 6);
        sViewsWithIds.put(ua.fenrivia.R.id.itemReturnName, 7);
        sViewsWithIds.put(ua.fenrivia.R.id.deliveryItem, 8);
        sViewsWithIds.put(ua.fenrivia.R.id.ivDelivery, 9);
        sViewsWithIds.put(ua.fenrivia.R.id.itemDeliveryName, 10);
        sViewsWithIds.put(ua.fenrivia.R.id.politicsItem, 11);
        sViewsWithIds.put(ua.fenrivia.R.id.ivPolitics, 12);
        sViewsWithIds.put(ua.fenrivia.R.id.itemPoliticsName, 13);
        sViewsWithIds.put(ua.fenrivia.R.id.offertItem, 14);
        sViewsWithIds.put(ua.fenrivia.R.id.ivOffert, 15);
        sViewsWithIds.put(ua.fenrivia.R.id.itemOffertName, 16);
        sViewsWithIds.put(ua.fenrivia.R.id.discountItem, 17);
        sViewsWithIds.put(ua.fenrivia.R.id.ivDiscount, 18);
        sViewsWithIds.put(ua.fenrivia.R.id.itemdiscountName, 19);
        sViewsWithIds.put(ua.fenrivia.R.id.accountDeletionItem, 20);
        sViewsWithIds.put(ua.fenrivia.R.id.ivAccountDeletion, 21);
        sViewsWithIds.put(ua.fenrivia.R.id.deleteAccountItem, 22);
    }
    /**
     * The included contact-information binding taken from slot 1; all margin and view-model values
     * for that part of the screen go through it.
     */
    @NonNull
    private final ua.fenrivia.databinding.ViewContactInformationBinding mboundView0;

    public FuiScreenLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 23 slots, indexed as
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FuiScreenLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched. Each cast reads the
        // slot its id was given, for example accountDeletionItem from slot 20, where
        // R.id.accountDeletionItem was put.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the tag that mapBindings used to find this view, now that the view has been
        // picked up.
        this.contentWrapper.setTag(null);
        this.mboundView0 = (ua.fenrivia.databinding.ViewContactInformationBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        // Records this binding on the root view so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Sets the dirty flags and schedules a first binding pass, so margins and the model are
        // applied before the screen is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it, replacing the all-ones start value with
                // 0x2, the bit that gates the fixed margins. 0x2 also meets the 0x3 mask in
                // executeBindings, so the model is pushed too.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so it rebinds with the margins and model it
        // is about to receive.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, and the child is asked outside it; either one
            // pending makes the whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the same id passed to notifyPropertyChanged in the setter. Any other id
        // returns false, telling the caller this binding has no such variable.
        if (3 == variableId) {
            setContactInformationViewModel((ua.fenrivia.ui.custom_view.ContactInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactInformationViewModel(@Nullable ua.fenrivia.ui.custom_view.ContactInformationViewModel ContactInformationViewModel) {
        // The field is written before the lock and the dirty bit after it, so the next
        // executeBindings sees bit 0x1 together with the new reference.
        this.mContactInformationViewModel = ContactInformationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules a rebind instead
        // of binding at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner to the included binding lets its lifecycle-aware bindings follow
        // this screen's lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter call during this pass
            // sets its bit again and causes one more pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ua.fenrivia.ui.custom_view.ContactInformationViewModel contactInformationViewModel = mContactInformationViewModel;
        // Only a full invalidation (bit 0x2) pushes these constant margins, so a plain model
        // change does not set them again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setMarginBottom(30);
            this.mboundView0.setMarginEnd(24);
            this.mboundView0.setMarginStart(24);
            this.mboundView0.setMarginTop(20);
        }
        // Mask 0x3 covers a model change (0x1) or a full invalidation (0x2). After
        // setContactInformationViewModel the flags are 0x1, so 0x1 & 0x2 is 0 and the margins are
        // skipped, while 0x1 & 0x3 is 1 and the model is passed on.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setViewModel(contactInformationViewModel);
        }
        // Runs the included binding's pending work now, right after its variables were set, so
        // both parts update in the same pass.
        executeBindingsOn(mboundView0);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactInformationViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
