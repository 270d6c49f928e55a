/*
 * Binds a profile-data form to a FillDataViewModel. The form has three gender choices, each a
 * circle view plus a label, a birthday field held by an included input_edit_text binding, and a
 * birthday icon. The constructor resolves the views, creates six click callbacks and invalidates
 * everything. setViewModel and changes in the observed fields set bits in mDirtyFlags;
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Clicks come back through _internalCallbackOnClick, which turns each source id into a
 * FillDataAction, and the included birthday binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.fenrivia.R;

/**
 * Implements the click Listener so that every OnClickListener built with (this, id) calls back
 * into _internalCallbackOnClick with that id.
 */
public class MyDataLayoutBindingImpl extends MyDataLayoutBinding implements ua.fenrivia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the slot array mapBindings fills. setIncludes says the view at slot
        // 1 holds an input_edit_text layout whose binding lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"input_edit_text"},
            new int[] {9},
            new int[] {R.layout.input_edit_text});
        // Maps view ids to slots 10 to 18 for views that are found by id rather than by a binding
        // tag; slot 18 is R.id.tv_gender.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296933, 10);
        sViewsWithIds.put(2131296931, 11);
        sViewsWithIds.put(2131297204, 12);
        sViewsWithIds.put(2131297203, 13);
        sViewsWithIds.put(2131297003, 14);
        sViewsWithIds.put(2131296995, 15);
        sViewsWithIds.put(2131296629, 16);
        sViewsWithIds.put(2131296627, 17);
        sViewsWithIds.put(R.id.tv_gender, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    /**
     * Field names do not match source ids (mCallback8 carries id 1, mCallback13 carries id 6), so
     * match a callback to its action by the id passed in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public MyDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 19-slot array: tagged views at 0 to 8, the included
        // binding at 9, and id-mapped views at 10 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MyDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used by updateRegistration and onFieldChange:
        // gender error, gender, birthday drawable and the included binding. The array slots are
        // cast in the superclass constructor's parameter order, so that order and the slot numbers
        // must stay paired.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (ua.fenrivia.databinding.InputEditTextBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Registers the included birthday binding as a child of this one.
        setContainedBinding(this.etBirthday);
        // Clears the binding tags that mapBindings used to find these views.
        this.ivBirthday.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvFemale.setTag(null);
        this.tvNotSelected.setTag(null);
        this.viewFemale.setTag(null);
        this.viewMale.setTag(null);
        this.viewNotSelected.setTag(null);
        // Associates this binding with the root view so that later lookups on root return it.
        setRootTag(root);
        // listeners
        mCallback11 = new ua.fenrivia.generated.callback.OnClickListener(this, 4);
        mCallback12 = new ua.fenrivia.generated.callback.OnClickListener(this, 5);
        mCallback9 = new ua.fenrivia.generated.callback.OnClickListener(this, 2);
        mCallback13 = new ua.fenrivia.generated.callback.OnClickListener(this, 6);
        mCallback8 = new ua.fenrivia.generated.callback.OnClickListener(this, 1);
        mCallback10 = new ua.fenrivia.generated.callback.OnClickListener(this, 3);
        // Sets the everything bit so that the first executeBindings pass attaches the listeners
        // and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the everything bit and is part of every mask tested in executeBindings
                // (0x20, 0x30, 0x31, 0x32, 0x34). Assigning rather than OR-ing replaces the
                // all-ones start value.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        etBirthday.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit counts, including 0x8, which is set when the included binding reports
            // a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (etBirthday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts, and setViewModel notifies with the same
        // id; any other id leaves state untouched and returns false.
        if (15 == variableId) {
            setViewModel((ua.fenrivia.ui.profile.fill_data.FillDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ua.fenrivia.ui.profile.fill_data.FillDataViewModel ViewModel) {
        // The field is written before bit 0x10 is set, so the pass that the flag triggers reads
        // the new model. Bit 0x10 is in every value mask but not in the 0x20-only listener block,
        // so listeners are not re-attached.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that the included binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        etBirthday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 gender error, 1 gender, 2
        // birthday drawable, 3 included binding. Returning true tells the caller that a bit was
        // set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGenderError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBirthdayDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeEtBirthday((ua.fenrivia.databinding.InputEditTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGenderError(androidx.databinding.ObservableBoolean ViewModelGenderError, int fieldId) {
        // fieldId 0 means the observable itself changed; changes reported with other property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGender(androidx.databinding.ObservableField<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthdayDrawable(androidx.databinding.ObservableInt ViewModelBirthdayDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only marks this binding as pending; the included binding is executed at the end of
     * every pass through executeBindingsOn.
     */
    private boolean onChangeEtBirthday(ua.fenrivia.databinding.InputEditTextBinding EtBirthday, int fieldId) {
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
        // The flags are taken and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGenderGet = null;
        androidx.databinding.ObservableBoolean viewModelGenderError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGender = null;
        // Local copy of the model, so a concurrent setViewModel cannot swap it in the middle of
        // the pass.
        ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
        int colorFromResourceViewModelGenderErrorApply = 0;
        android.graphics.drawable.Drawable viewModelGenderFemaleDrawable = null;
        boolean viewModelGenderEqualsFemale = false;
        int viewModelBirthdayDrawableGet = 0;
        int colorFromResourceViewModelGenderErrorApply_1 = 0;
        ua.fenrivia.ui.base.input.EditTextViewModel viewModelBirthday = null;
        boolean viewModelGenderIsNull = false;
        boolean viewModelGenderEqualsMale = false;
        boolean viewModelGenderIsEmpty = false;
        boolean viewModelGenderErrorGet = false;
        androidx.databinding.ObservableInt viewModelBirthdayDrawable = null;
        int colorFromResourceViewModelGenderErrorApply_2 = 0;
        android.graphics.drawable.Drawable viewModelGenderMaleDrawable = null;
        android.graphics.drawable.Drawable viewModelGenderNotSelectedDrawable = null;

        // 0x37 covers bits 0x1, 0x2, 0x4, 0x10 and 0x20; a pass triggered only by 0x8 reads
        // nothing from the model.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 means the gender error changed, the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.genderError
                    viewModelGenderError = (viewModel != null) ? viewModel.getGenderError() : null;
                    // Registration is renewed on each read because a new model may return a
                    // different ObservableBoolean; its later changes arrive through onFieldChange
                    // slot 0.
                    updateRegistration(0, viewModelGenderError);

                    // read viewModel.genderError.get()
                    viewModelGenderErrorGet = (viewModelGenderError != null) ? viewModelGenderError.get() : false;

                    // Bits from 0x40 upward are set only in the local dirtyFlags to record which
                    // branch was taken and are never stored in mDirtyFlags. For example, error
                    // true adds 0x80, 0x8000 and 0x20000.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelGenderErrorGet) {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                        }
                    }

                    // gender labels turn red while the gender error is shown
                    colorFromResourceViewModelGenderErrorApply = ((viewModelGenderErrorGet) ? (getColorFromResource(mboundView8, R.color.grapefruit)) : (getColorFromResource(mboundView8, R.color.charcoal_grey)));
                    // Each color is resolved with its own view's context; with error false all
                    // three labels get charcoal_grey.
                    colorFromResourceViewModelGenderErrorApply_1 = ((viewModelGenderErrorGet) ? (getColorFromResource(tvNotSelected, R.color.grapefruit)) : (getColorFromResource(tvNotSelected, R.color.charcoal_grey)));
                    colorFromResourceViewModelGenderErrorApply_2 = ((viewModelGenderErrorGet) ? (getColorFromResource(tvFemale, R.color.grapefruit)) : (getColorFromResource(tvFemale, R.color.charcoal_grey)));
            }

            // 0x32 means the gender changed, the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.gender
                    viewModelGender = (viewModel != null) ? viewModel.getGender() : null;
                    // Changes of this ObservableField come back through onFieldChange slot 1.
                    updateRegistration(1, viewModelGender);

                    // read viewModel.gender.get()
                    viewModelGenderGet = (viewModelGender != null) ? viewModelGender.get() : null;

                    // read viewModel.gender.get().equals("female")
                    viewModelGenderEqualsFemale = (viewModelGenderGet != null) ? viewModelGenderGet.equals("female") : false;
                    // read viewModel.gender.get().equals("male")
                    viewModelGenderEqualsMale = (viewModelGenderGet != null) ? viewModelGenderGet.equals("male") : false;
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelGenderEqualsFemale) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelGenderEqualsMale) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // read viewModel.gender.get() == null
                    viewModelGenderIsNull = viewModelGenderGet == null;
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelGenderIsNull) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    // the selected gender gets the filled circle
                    viewModelGenderFemaleDrawable = (viewModelGenderEqualsFemale) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewFemale.getContext(), R.drawable.bluegreen_circle_6dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewFemale.getContext(), R.drawable.white_five_circle));
                    viewModelGenderMaleDrawable = (viewModelGenderEqualsMale) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewMale.getContext(), R.drawable.bluegreen_circle_6dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewMale.getContext(), R.drawable.white_five_circle));
            }
            // getBirthday is not registered as an observable, so a different return value is only
            // picked up after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read viewModel.birthday
                    viewModelBirthday = (viewModel != null) ? viewModel.getBirthday() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.birthdayDrawable
                    viewModelBirthdayDrawable = (viewModel != null) ? viewModel.getBirthdayDrawable() : null;
                    // Slot 2 ties later changes of the drawable id to onFieldChange. With no model
                    // or no observable, the id used below stays 0.
                    updateRegistration(2, viewModelBirthdayDrawable);


                    // read viewModel.birthdayDrawable.get()
                    viewModelBirthdayDrawableGet = (viewModelBirthdayDrawable != null) ? viewModelBirthdayDrawable.get() : 0;
            }
        }
        // Bit 0x1000 is set only when the gender is non-null, so isEmpty is never called on null;
        // for example, "" gives true.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read viewModel.gender.get().isEmpty()
                viewModelGenderIsEmpty = (viewModelGenderGet != null) ? viewModelGenderGet.isEmpty() : false;
        }
        // Trace: null gives true, "" gives true, and "female" gives false. Only an empty or
        // missing gender fills the not-selected circle.
        if ((dirtyFlags & 0x32L) != 0) {

                // a missing gender counts as not selected
                viewModelGenderIsEmpty = (viewModelGenderIsNull) ? true : viewModelGenderIsEmpty;
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelGenderIsEmpty) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
                    viewModelGenderNotSelectedDrawable = (viewModelGenderIsEmpty) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewNotSelected.getContext(), R.drawable.bluegreen_circle_6dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewNotSelected.getContext(), R.drawable.white_five_circle));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // Hands the birthday EditTextViewModel to the included input binding.
                this.etBirthday.setViewModel(viewModelBirthday);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the int read from the ObservableInt, 0 when the model or observable is
            // missing, to the setDrawable adapter for ivBirthday.
            ua.fenrivia.ui.base.BindingAdaptersKt.setDrawable(this.ivBirthday, viewModelBirthdayDrawableGet);
        }
        // Listeners are attached only on a full invalidation, which happens at construction and on
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView8.setOnClickListener(mCallback13);
            this.tvFemale.setOnClickListener(mCallback11);
            this.tvNotSelected.setOnClickListener(mCallback9);
            this.viewFemale.setOnClickListener(mCallback10);
            this.viewMale.setOnClickListener(mCallback12);
            this.viewNotSelected.setOnClickListener(mCallback8);
        }
        // Applies the colors computed in the 0x31 block; without that block they would stay 0.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView8.setTextColor(colorFromResourceViewModelGenderErrorApply);
            this.tvFemale.setTextColor(colorFromResourceViewModelGenderErrorApply_2);
            this.tvNotSelected.setTextColor(colorFromResourceViewModelGenderErrorApply_1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Applies the circles computed for this pass; bits 0x200/0x100 and 0x80000/0x40000
            // only record the female and male branches.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFemale, viewModelGenderFemaleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMale, viewModelGenderMaleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewNotSelected, viewModelGenderNotSelectedDrawable);
        }
        // Runs the included binding's pending work in this same pass, after its view model was set
        // above.
        executeBindingsOn(etBirthday);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each option maps its circle and its label to the same action: ids 1 (viewNotSelected)
        // and 2 (tvNotSelected) give NotSelected, 3 (viewFemale) and 4 (tvFemale) give Female, 5
        // (viewMale) and 6 (mboundView8) give Male. With no model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.NotSelected);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.NotSelected);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Female);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Female);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Male);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Male);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
