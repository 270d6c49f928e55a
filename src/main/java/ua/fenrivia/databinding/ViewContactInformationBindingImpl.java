/*
 * Concrete binding for the contact-information block. Five setters store the four margins and the
 * view model, and each marks its own dirty bit. The view model's settings field is observed
 * through slot 0, so a new value there marks bit 0x1 as well. executeBindings takes and clears the
 * flags under the lock. It rereads settings only when the view model, settings or a full
 * invalidation is dirty, and it reapplies margins only when a margin or a full invalidation is
 * dirty.
 */
package ua.fenrivia.databinding;
import ua.fenrivia.R;
import ua.fenrivia.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of view_contact_information: the margins go on the root, the call centre's phone and
 * schedules from viewModel.settings into their text views.
 */
@SuppressWarnings("unchecked")
public class ViewContactInformationBindingImpl extends ViewContactInformationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 13 are the views found by id; slots 1 to 3 hold the three text views that
        // receive expressions.
        sViewsWithIds.put(R.id.supportIcon, 4);
        sViewsWithIds.put(R.id.freeInUkraine, 5);
        sViewsWithIds.put(R.id.scheduleIcon, 6);
        sViewsWithIds.put(R.id.mondayToFriday, 7);
        sViewsWithIds.put(R.id.saturdayToSunday, 8);
        sViewsWithIds.put(R.id.infoIcon, 9);
        sViewsWithIds.put(R.id.facebookBtn, 10);
        sViewsWithIds.put(R.id.instBtn, 11);
        sViewsWithIds.put(R.id.telegramBtn, 12);
        sViewsWithIds.put(R.id.viberBtn, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewContactInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 child views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewContactInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only viewModel.settings, watched in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tags that mapBindings read from the root and from the three text
        // views that take expressions.
        this.mboundView0.setTag(null);
        this.mondayToFridayTime.setTag(null);
        this.saturdayToSundayTime.setTag(null);
        this.supportPhoneNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit; both masks in executeBindings include it, so
                // one pass rewrites the margins and all three texts.
                mDirtyFlags = 0x40L;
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
        // Each known variable id goes to its setter with a cast, so a value of the wrong type
        // throws ClassCastException; an unknown id returns false.
        if (BR.marginBottom == variableId) {
            setMarginBottom((java.lang.Integer) variable);
        }
        else if (BR.marginEnd == variableId) {
            setMarginEnd((java.lang.Integer) variable);
        }
        else if (BR.marginStart == variableId) {
            setMarginStart((java.lang.Integer) variable);
        }
        else if (BR.marginTop == variableId) {
            setMarginTop((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ua.fenrivia.ui.custom_view.ContactInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMarginBottom(@Nullable java.lang.Integer MarginBottom) {
        this.mMarginBottom = MarginBottom;
        synchronized(this) {
            // Bit 0x2 is part of the margin mask 0x5e, so this setter reapplies all four margins,
            // not just the bottom one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marginBottom);
        super.requestRebind();
    }
    public void setMarginEnd(@Nullable java.lang.Integer MarginEnd) {
        this.mMarginEnd = MarginEnd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.marginEnd);
        super.requestRebind();
    }
    public void setMarginStart(@Nullable java.lang.Integer MarginStart) {
        this.mMarginStart = MarginStart;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.marginStart);
        super.requestRebind();
    }
    public void setMarginTop(@Nullable java.lang.Integer MarginTop) {
        this.mMarginTop = MarginTop;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.marginTop);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ua.fenrivia.ui.custom_view.ContactInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of the mask 0x61, so the next pass registers the new model's
            // settings field and rereads the call centre.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the settings field registered in executeBindings; no other slot is
                // observed.
                return onChangeViewModelSettings((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.settings.SettingsData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSettings(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.settings.SettingsData> ViewModelSettings, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a notification for any other field
        // id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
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
            // The flags are taken and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and gets a later rebind.
            mDirtyFlags = 0;
        }
        java.lang.Integer marginBottom = mMarginBottom;
        java.lang.Integer marginEnd = mMarginEnd;
        java.lang.Integer marginStart = mMarginStart;
        java.lang.Integer marginTop = mMarginTop;
        ua.fenrivia.ui.custom_view.ContactInformationViewModel viewModel = mViewModel;
        ua.fenrivia.data.pojo.settings.SettingsData.CallCenter callCenter = null;

        // 0x61 = 0x40 | 0x20 | 0x1: a full invalidation, a new view model or changed settings.
        if ((dirtyFlags & 0x61L) != 0) {
            // read viewModel.settings.get().call_center
            androidx.databinding.ObservableField<ua.fenrivia.data.pojo.settings.SettingsData> viewModelSettings = viewModel != null ? viewModel.settings : null;
            // Moves the slot 0 listener to the current settings field, or drops it when the view
            // model is null, so changes to a replaced model's field no longer reach this binding.
            updateRegistration(0, viewModelSettings);
            ua.fenrivia.data.pojo.settings.SettingsData settingsGet = viewModelSettings != null ? viewModelSettings.get() : null;
            // A null view model, settings value or call centre each leave callCenter null, and the
            // three texts are then set to null.
            callCenter = settingsGet != null ? settingsGet.getCall_center() : null;
        }
        // 0x5e = 0x40 | 0x10 | 0x8 | 0x4 | 0x2: a full invalidation or any margin setter.
        if ((dirtyFlags & 0x5eL) != 0) {
            // safeUnbox turns a margin that was never set (null) into 0. Example: with only
            // marginTop set to 20, the call is setMargin(root, 0, 0, 0, 20), in the order bottom,
            // end, start, top.
            ua.fenrivia.ui.base.BindingAdaptersKt.setMargin(this.mboundView0, androidx.databinding.ViewDataBinding.safeUnbox(marginBottom), androidx.databinding.ViewDataBinding.safeUnbox(marginEnd), androidx.databinding.ViewDataBinding.safeUnbox(marginStart), androidx.databinding.ViewDataBinding.safeUnbox(marginTop));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportPhoneNumber, callCenter != null ? callCenter.getPhone() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mondayToFridayTime, callCenter != null ? callCenter.getWeekdaysSchedule() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saturdayToSundayTime, callCenter != null ? callCenter.getWeekendSchedule() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.settings
        flag 1 (0x2L): marginBottom
        flag 2 (0x4L): marginEnd
        flag 3 (0x8L): marginStart
        flag 4 (0x10L): marginTop
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
