/*
 * Binds a form layout to a FillDataViewModel: four included input_edit_text bindings, three gender
 * markers with their labels, a birthday icon, and click targets that forward actions to the view
 * model. Changes arrive as bits in mDirtyFlags, which setViewModel, invalidateAll and the onChange
 * handlers set while holding the lock on this object. executeBindings takes and clears those bits,
 * reads only the view-model parts whose bits are set, and pushes the results into the views and
 * the included bindings. Each click listener carries a numeric id, and _internalCallbackOnClick
 * maps that id to a FillDataAction.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import ua.fenrivia.R;

/**
 * Implementing the callback Listener interface lets each callback.OnClickListener built with this
 * object pass its id back to _internalCallbackOnClick.
 */
public class FragmentFillDataBindingImpl extends FragmentFillDataBinding implements ua.fenrivia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 17 binding slots, the same count the public constructor passes to mapBindings;
        // slots 0 to 16 are each cast to a field in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The view in slot 1, which becomes mboundView1, holds four input_edit_text includes,
        // stored in slots 12 to 15 and later cast to InputEditTextBinding.
        sIncludes.setIncludes(1, 
            new String[] {"input_edit_text", "input_edit_text", "input_edit_text", "input_edit_text"},
            new int[] {12, 13, 14, 15},
            new int[] {ua.fenrivia.R.layout.input_edit_text, ua.fenrivia.R.layout.input_edit_text,
                ua.fenrivia.R.layout.input_edit_text, ua.fenrivia.R.layout.input_edit_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_gender is found by its id and placed in slot 16; it is the one mapped view whose tag
        // the constructor does not clear.
        sViewsWithIds.put(ua.fenrivia.R.id.tv_gender, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each listener field is attached to exactly one view in executeBindings. The field suffix
     * differs from the id it is built with: mCallback18 carries id 1, and so on up to mCallback26,
     * which carries id 9.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings fills the Object array from the inflated root, using sIncludes for the four
     * includes and sViewsWithIds for tv_gender.
     */
    public FragmentFillDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFillDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 local fields match ids 0 to 6 in onFieldChange: genderError, gender and
        // birthdayDrawable from the view model, plus the four includes.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (ua.fenrivia.databinding.InputEditTextBinding) bindings[15]
            , (ua.fenrivia.databinding.InputEditTextBinding) bindings[14]
            , (ua.fenrivia.databinding.InputEditTextBinding) bindings[12]
            , (ua.fenrivia.databinding.InputEditTextBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Clears the tag that mapBindings used to find this view once the view has its slot; the
        // same is done for every other tagged view below.
        this.buttonSave.setTag(null);
        // Registers each include as a child binding of this one, so that the include's changes can
        // reach this binding.
        setContainedBinding(this.etBirthday);
        setContainedBinding(this.etEmail);
        setContainedBinding(this.etName);
        setContainedBinding(this.etSurname);
        this.ivBirthday.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvFemale.setTag(null);
        this.tvNotSelected.setTag(null);
        this.tvUserPolitics.setTag(null);
        this.viewFemale.setTag(null);
        this.viewMale.setTag(null);
        this.viewNotSelected.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback23 = new ua.fenrivia.generated.callback.OnClickListener(this, 6);
        // Ids 1 to 9 are the case labels handled in _internalCallbackOnClick.
        mCallback19 = new ua.fenrivia.generated.callback.OnClickListener(this, 2);
        mCallback24 = new ua.fenrivia.generated.callback.OnClickListener(this, 7);
        mCallback25 = new ua.fenrivia.generated.callback.OnClickListener(this, 8);
        mCallback21 = new ua.fenrivia.generated.callback.OnClickListener(this, 4);
        mCallback20 = new ua.fenrivia.generated.callback.OnClickListener(this, 3);
        mCallback26 = new ua.fenrivia.generated.callback.OnClickListener(this, 9);
        mCallback22 = new ua.fenrivia.generated.callback.OnClickListener(this, 5);
        mCallback18 = new ua.fenrivia.generated.callback.OnClickListener(this, 1);
        // This runs last because invalidateAll touches etName, etSurname, etEmail and etBirthday,
        // and those fields must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. 0x100 is part of every mask tested in
                // executeBindings, so this single bit forces every block to run.
                mDirtyFlags = 0x100L;
        }
        // Each include is invalidated as well, so that it also rebinds in full.
        etName.invalidateAll();
        etSurname.invalidateAll();
        etEmail.invalidateAll();
        etBirthday.invalidateAll();
        // Schedules executeBindings; the dirty bits set above decide what that pass updates.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first. After that, each include is asked in
            // turn, and the first one with pending work ends the check with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (etName.hasPendingBindings()) {
            return true;
        }
        if (etSurname.hasPendingBindings()) {
            return true;
        }
        if (etEmail.hasPendingBindings()) {
            return true;
        }
        if (etBirthday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id handled here, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (15 == variableId) {
            setViewModel((ua.fenrivia.ui.profile.fill_data.FillDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ua.fenrivia.ui.profile.fill_data.FillDataViewModel ViewModel) {
        // The field is set before the bit so that the next executeBindings reads the new model.
        // Bit 0x80 is in every mask except the listener block, so a new model refreshes gender,
        // genderError, birthdayDrawable and all four include models.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the view-model property changed, then asks for a
        // rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to every include, so that they all observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        etName.setLifecycleOwner(lifecycleOwner);
        etSurname.setLifecycleOwner(lifecycleOwner);
        etEmail.setLifecycleOwner(lifecycleOwner);
        etBirthday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id goes to its own handler, which sets one dirty bit. An unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGenderError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEtSurname((ua.fenrivia.databinding.InputEditTextBinding) object, fieldId);
            case 3 :
                return onChangeViewModelBirthdayDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeEtName((ua.fenrivia.databinding.InputEditTextBinding) object, fieldId);
            case 5 :
                return onChangeEtBirthday((ua.fenrivia.databinding.InputEditTextBinding) object, fieldId);
            case 6 :
                return onChangeEtEmail((ua.fenrivia.databinding.InputEditTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGenderError(androidx.databinding.ObservableBoolean ViewModelGenderError, int fieldId) {
        // Only fieldId 0 is handled; any other field id returns false and sets no bit. The same
        // rule holds in every onChange handler below.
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
    private boolean onChangeEtSurname(ua.fenrivia.databinding.InputEditTextBinding EtSurname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x4, 0x10, 0x20 and 0x40 make hasPendingBindings report true, but no
                    // block in executeBindings tests them. Each include is still rebound at the
                    // end through executeBindingsOn.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthdayDrawable(androidx.databinding.ObservableInt ViewModelBirthdayDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtName(ua.fenrivia.databinding.InputEditTextBinding EtName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtBirthday(ua.fenrivia.databinding.InputEditTextBinding EtBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtEmail(ua.fenrivia.databinding.InputEditTextBinding EtEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and clears them under the lock. Bits set by another change while
            // binding runs stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local read of mViewModel is used for the whole pass, so every value comes from the
        // same model even if setViewModel runs meanwhile.
        ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelGender = null;
        java.lang.String viewModelGenderGet = null;
        boolean viewModelGenderEqualsFemale = false;
        boolean viewModelGenderEqualsMale = false;
        boolean viewModelGenderGetJavaLangObjectNull = false;
        boolean viewModelGenderGetEmpty = false;
        boolean viewModelGenderNotSelected = false;
        android.graphics.drawable.Drawable viewModelGenderEqualsFemaleViewFemaleDrawable = null;
        android.graphics.drawable.Drawable viewModelGenderEqualsMaleViewMaleDrawable = null;
        android.graphics.drawable.Drawable viewModelGenderNotSelectedViewNotSelectedDrawable = null;
        androidx.databinding.ObservableBoolean viewModelGenderError = null;
        boolean viewModelGenderErrorGet = false;
        int viewModelGenderErrorGetMboundView8Color = 0;
        int viewModelGenderErrorGetTvNotSelectedColor = 0;
        int viewModelGenderErrorGetTvFemaleColor = 0;
        androidx.databinding.ObservableInt viewModelBirthdayDrawable = null;
        int viewModelBirthdayDrawableGet = 0;
        ua.fenrivia.ui.base.input.EditTextViewModel viewModelBirthday = null;
        ua.fenrivia.ui.base.input.EditTextViewModel viewModelSurname = null;
        ua.fenrivia.ui.base.input.EditTextViewModel viewModelName = null;
        ua.fenrivia.ui.base.input.EditTextViewModel viewModelEmail = null;

        // 0x18b is 0x100, 0x80, 0x8, 0x2 and 0x1 together: a full rebind, a new model, or a change
        // to birthdayDrawable, gender or genderError.
        if ((dirtyFlags & 0x18bL) != 0) {


            // 0x181 means a full rebind, a new model, or a genderError change.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGenderError()
                        viewModelGenderError = viewModel.getGenderError();
                    }
                    // Registers the observable under local field 0, so that its changes come back
                    // through onChangeViewModelGenderError.
                    updateRegistration(0, viewModelGenderError);


                    // With no model or no observable, the value stays false and the three labels
                    // get charcoal_grey.
                    if (viewModelGenderError != null) {
                        // read viewModel.genderError.get()
                        viewModelGenderErrorGet = viewModelGenderError.get();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    // These local bits record which branch of the ternary below was taken. They
                    // are not stored back into mDirtyFlags.
                    if(viewModelGenderErrorGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.genderError.get() ? @color/grapefruit : @color/charcoal_grey
                    viewModelGenderErrorGetMboundView8Color = viewModelGenderErrorGet ? getColorFromResource(mboundView8, R.color.grapefruit) : getColorFromResource(mboundView8, R.color.charcoal_grey);
                    // read viewModel.genderError.get() ? @color/grapefruit : @color/charcoal_grey
                    viewModelGenderErrorGetTvNotSelectedColor = viewModelGenderErrorGet ? getColorFromResource(tvNotSelected, R.color.grapefruit) : getColorFromResource(tvNotSelected, R.color.charcoal_grey);
                    // read viewModel.genderError.get() ? @color/grapefruit : @color/charcoal_grey
                    viewModelGenderErrorGetTvFemaleColor = viewModelGenderErrorGet ? getColorFromResource(tvFemale, R.color.grapefruit) : getColorFromResource(tvFemale, R.color.charcoal_grey);
            }

            // 0x182 means a full rebind, a new model, or a gender change.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGender()
                        viewModelGender = viewModel.getGender();
                    }
                    // Registers the gender observable under local field 1.
                    updateRegistration(1, viewModelGender);


                    if (viewModelGender != null) {
                        // read viewModel.gender.get()
                        viewModelGenderGet = viewModelGender.get();
                    }


                    // equals is case-sensitive, so "Male" matches neither value. A null gender
                    // leaves both flags false.
                    if (viewModelGenderGet != null) {
                        // read viewModel.gender.get().equals("female")
                        viewModelGenderEqualsFemale = viewModelGenderGet.equals("female");
                        // read viewModel.gender.get().equals("male")
                        viewModelGenderEqualsMale = viewModelGenderGet.equals("male");
                    }

                      if((dirtyFlags & 0x182L) != 0) {
                              if (viewModelGenderEqualsFemale) {
                                    dirtyFlags |= 0x1000L;
                              }
                              else {
                                    dirtyFlags |= 0x800L;
                              }
                      }

                      if((dirtyFlags & 0x182L) != 0) {
                              if (viewModelGenderEqualsMale) {
                                    dirtyFlags |= 0x400000L;
                              }
                              else {
                                    dirtyFlags |= 0x200000L;
                              }
                      }

                    // read viewModel.gender.get() == null
                    viewModelGenderGetJavaLangObjectNull = (viewModelGenderGet) == (null);
                      // Bit 0x8000 is set only when gender is not null. The block further down
                      // reads isEmpty only in that case, which avoids calling it on null.
                      if((dirtyFlags & 0x182L) != 0) {
                              if (viewModelGenderGetJavaLangObjectNull) {
                                    dirtyFlags |= 0x10000L;
                              }
                              else {
                                    dirtyFlags |= 0x8000L;
                              }
                    }


                    // read viewModel.gender.get().equals("female") ? @drawable/bluegreen_circle_6dp : @drawable/white_five_circle
                    viewModelGenderEqualsFemaleViewFemaleDrawable = viewModelGenderEqualsFemale ? AppCompatResources.getDrawable(this.viewFemale.getContext(), R.drawable.bluegreen_circle_6dp) : AppCompatResources.getDrawable(this.viewFemale.getContext(), R.drawable.white_five_circle);
                    // read viewModel.gender.get().equals("male") ? @drawable/bluegreen_circle_6dp : @drawable/white_five_circle
                    viewModelGenderEqualsMaleViewMaleDrawable = viewModelGenderEqualsMale ? AppCompatResources.getDrawable(this.viewMale.getContext(), R.drawable.bluegreen_circle_6dp) : AppCompatResources.getDrawable(this.viewMale.getContext(), R.drawable.white_five_circle);
            }
            // The four include models are fetched only on a full rebind or a new model. Their own
            // changes are handled by the includes.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getBirthday()
                        viewModelBirthday = viewModel.getBirthday();
                        // read viewModel.getSurname()
                        viewModelSurname = viewModel.getSurname();
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBirthdayDrawable()
                        viewModelBirthdayDrawable = viewModel.getBirthdayDrawable();
                    }
                    // Registers birthdayDrawable under local field 3. With no model or no
                    // observable, the value passed on is 0.
                    updateRegistration(3, viewModelBirthdayDrawable);


                    if (viewModelBirthdayDrawable != null) {
                        // read viewModel.birthdayDrawable.get()
                        viewModelBirthdayDrawableGet = viewModelBirthdayDrawable.get();
                    }
            }
        }

        // Only reached when gender was read and was not null.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModelGenderGet != null) {
                    // read viewModel.gender.get().empty
                    viewModelGenderGetEmpty = viewModelGenderGet.isEmpty();
                }
        }
        // No choice counts as selected when gender is null or empty. For example, "male" gives not
        // null, then not empty, so not selected is false and only viewMale gets
        // bluegreen_circle_6dp. "" gives empty, so not selected is true and only viewNotSelected
        // is highlighted. "Male" matches nothing and is not empty, so no marker is highlighted.
        if ((dirtyFlags & 0x182L) != 0) {

                // no gender is selected when it is null or empty
                viewModelGenderNotSelected = viewModelGenderGetJavaLangObjectNull ? true : viewModelGenderGetEmpty;
                      if((dirtyFlags & 0x182L) != 0) {
                              if (viewModelGenderNotSelected) {
                                    dirtyFlags |= 0x4000L;
                              }
                              else {
                                    dirtyFlags |= 0x2000L;
                              }
                      }


                // read viewModel.gender.get() is null or empty ? @drawable/bluegreen_circle_6dp : @drawable/white_five_circle
                viewModelGenderNotSelectedViewNotSelectedDrawable = viewModelGenderNotSelected ? AppCompatResources.getDrawable(this.viewNotSelected.getContext(), R.drawable.bluegreen_circle_6dp) : AppCompatResources.getDrawable(this.viewNotSelected.getContext(), R.drawable.white_five_circle);
        }
        // Listeners are attached only on a full rebind. They read mViewModel when clicked, so a
        // new model does not require attaching them again.
        if ((dirtyFlags & 0x100L) != 0) {

            this.buttonSave.setOnClickListener(mCallback24);
            this.mboundView11.setOnClickListener(mCallback26);
            this.mboundView8.setOnClickListener(mCallback23);
            this.tvFemale.setOnClickListener(mCallback21);
            this.tvNotSelected.setOnClickListener(mCallback19);
            this.tvUserPolitics.setOnClickListener(mCallback25);
            this.viewFemale.setOnClickListener(mCallback20);
            this.viewMale.setOnClickListener(mCallback22);
            this.viewNotSelected.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // When the model is null, each include receives a null model.
            this.etBirthday.setViewModel(viewModelBirthday);
            this.etEmail.setViewModel(viewModelEmail);
            this.etName.setViewModel(viewModelName);
            this.etSurname.setViewModel(viewModelSurname);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The resource int from birthdayDrawable, or 0, is passed to the setDrawable binding
            // adapter.
            ua.fenrivia.ui.base.BindingAdaptersKt.setDrawable(this.ivBirthday, viewModelBirthdayDrawableGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The gender prompt and the female and not-selected labels turn grapefruit when
            // genderError is true, and charcoal_grey otherwise.
            this.mboundView8.setTextColor(viewModelGenderErrorGetMboundView8Color);
            this.tvFemale.setTextColor(viewModelGenderErrorGetTvFemaleColor);
            this.tvNotSelected.setTextColor(viewModelGenderErrorGetTvNotSelectedColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Each marker gets bluegreen_circle_6dp when it matches the gender and
            // white_five_circle otherwise. Every drawable is resolved through the marker's own
            // context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFemale, viewModelGenderEqualsFemaleViewFemaleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMale, viewModelGenderEqualsMaleViewMaleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewNotSelected, viewModelGenderNotSelectedViewNotSelectedDrawable);
        }
        // Includes bind last, so that they pick up the models set above in this same pass.
        executeBindingsOn(etName);
        executeBindingsOn(etSurname);
        executeBindingsOn(etEmail);
        executeBindingsOn(etBirthday);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The id comes from the listener that was clicked. Each case reads mViewModel once into a
        // local, and does nothing if no model is set.
        switch(sourceId) {
            // Ids 1 and 2, from viewNotSelected and tvNotSelected, both send NotSelected.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.NotSelected)
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.NotSelected);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.NotSelected)
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.NotSelected);
                }
                break;
            }
            // Ids 3 and 4, from viewFemale and tvFemale, both send Female.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Female)
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Female);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Female)
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Female);
                }
                break;
            }
            // Ids 5 and 6, from viewMale and mboundView8, both send Male.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull5 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Male)
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Male);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull6 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Male)
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Male);
                }
                break;
            }
            // Id 7 comes from buttonSave.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull7 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Save)
                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull7) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Save);
                }
                break;
            }
            // Id 8 comes from tvUserPolitics.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull8 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.UserPolitics)
                viewModelJavaLangObjectNull8 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull8) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.UserPolitics);
                }
                break;
            }
            // Id 9 comes from mboundView11.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull9 = false;
                // viewModel
                ua.fenrivia.ui.profile.fill_data.FillDataViewModel viewModel = mViewModel;
                // viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Skip)
                viewModelJavaLangObjectNull9 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull9) {
                    viewModel.perform(ua.fenrivia.ui.profile.fill_data.FillDataViewModel.FillDataAction.Skip);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.genderError
        flag 1 (0x2L): viewModel.gender
        flag 2 (0x4L): etSurname
        flag 3 (0x8L): viewModel.birthdayDrawable
        flag 4 (0x10L): etName
        flag 5 (0x20L): etBirthday
        flag 6 (0x40L): etEmail
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
