/*
 * Keeps a Material text input layout and its inner edit text in step with an EditTextViewModel, in
 * both directions. Each observable on the view model has its own bit in mDirtyFlags. Change
 * notifications, setViewModel and invalidateAll set bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock, re-reads only the values whose mask is hit and
 * pushes them to the views through binding adapters. In the other direction, three inverse
 * listeners copy text, cursor and focus state from the edit text into the view model's observable
 * fields. Click and focus events reach the view model through the two callback objects built in
 * the constructor.
 */
package ua.fenrivia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both callback listener interfaces so the click and focus wrappers built in the
 * constructor can call back into _internalCallbackOnClick and _internalCallbackOnFocusChange on
 * this binding.
 */
public class InputEditTextBindingImpl extends InputEditTextBinding implements ua.fenrivia.generated.callback.OnClickListener.Listener, ua.fenrivia.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings only collects the two tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    /**
     * Click wrapper built once in the constructor with source id 1; executeBindings attaches it
     * only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Focus wrapper built once in the constructor with source id 2; it is attached together with
     * the click wrapper.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback28;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs. It reads mViewModel at call
        // time, so swapping the view model needs no new watcher. When the view model or its input
        // field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.input.get()
            //         is viewModel.input.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.input
            androidx.databinding.ObservableField<java.lang.String> viewModelInput = null;
            // viewModel
            ua.fenrivia.ui.base.input.EditTextViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.input != null
            boolean viewModelInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInput = viewModel.getInput();

                viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {




                    // Setting the field notifies onChangeViewModelInput, which marks bit 0x1 and
                    // schedules a pass that writes the same text back. The adapter's setText skips
                    // content that has not changed.
                    viewModelInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView1moveCursorToEndAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Passed to doMoveCursorToNext as its change listener. When run, it asks
        // notifyCursorMovedToNext for the edit text's current MoveCursorToEnd value and stores it
        // in viewModel.moveCursorToEnd, skipping the store if the model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.moveCursorToEnd.get()
            //         is viewModel.moveCursorToEnd.set((ua.fenrivia.ui.base.input.MoveCursorToEnd) callbackArg_0)
            ua.fenrivia.ui.base.input.MoveCursorToEnd callbackArg_0 = ua.fenrivia.ui.base.BindingAdaptersKt.notifyCursorMovedToNext(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.moveCursorToEnd
            androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.MoveCursorToEnd> viewModelMoveCursorToEnd = null;
            // viewModel
            ua.fenrivia.ui.base.input.EditTextViewModel viewModel = mViewModel;
            // viewModel.moveCursorToEnd != null
            boolean viewModelMoveCursorToEndJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMoveCursorToEnd = viewModel.getMoveCursorToEnd();

                viewModelMoveCursorToEndJavaLangObjectNull = (viewModelMoveCursorToEnd) != (null);
                if (viewModelMoveCursorToEndJavaLangObjectNull) {




                    // Storing marks bit 0x4 through onChangeViewModelMoveCursorToEnd, so the next
                    // pass hands the stored value back to doMoveCursorToNext.
                    viewModelMoveCursorToEnd.set(((ua.fenrivia.ui.base.input.MoveCursorToEnd) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView1requestFocusAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Passed to doRequestFocus as its change listener. It takes the value from
        // notifyFocusRequested and stores it in viewModel.requestFocus, doing nothing when the
        // model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.requestFocus.get()
            //         is viewModel.requestFocus.set((ua.fenrivia.ui.base.input.RequestFocus) callbackArg_0)
            ua.fenrivia.ui.base.input.RequestFocus callbackArg_0 = ua.fenrivia.ui.base.BindingAdaptersKt.notifyFocusRequested(mboundView1);
            // localize variables for thread safety
            // viewModel.requestFocus != null
            boolean viewModelRequestFocusJavaLangObjectNull = false;
            // viewModel
            ua.fenrivia.ui.base.input.EditTextViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.requestFocus
            androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.RequestFocus> viewModelRequestFocus = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRequestFocus = viewModel.getRequestFocus();

                viewModelRequestFocusJavaLangObjectNull = (viewModelRequestFocus) != (null);
                if (viewModelRequestFocusJavaLangObjectNull) {




                    // Storing marks bit 0x2 through onChangeViewModelRequestFocus, so the next
                    // pass gives the stored value back to doRequestFocus.
                    viewModelRequestFocus.set(((ua.fenrivia.ui.base.input.RequestFocus) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public InputEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root for the 2 tagged views. Index 0 is the TextInputLayout root and index 1
        // is the edit text, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InputEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 6 local observable slots, matching the ids 0 to 5 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (com.google.android.material.textfield.TextInputLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new ua.fenrivia.generated.callback.OnClickListener(this, 1);
        mCallback28 = new ua.fenrivia.generated.callback.OnFocusChangeListener(this, 2);
        // Field initializers have already set every bit. This call narrows mDirtyFlags to 0x80,
        // which still hits every mask in executeBindings, so the first pass binds everything and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is a full refresh. It is part of every mask (0xc0 through 0xe0)
                // and is the only bit that reinstalls the listeners and the text watcher.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work it has not yet done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id this binding answers for its viewModel variable. Any other id is reported
        // unhandled with false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (15 == variableId) {
            setViewModel((ua.fenrivia.ui.base.input.EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ua.fenrivia.ui.base.input.EditTextViewModel ViewModel) {
        // Stored before the bit is set, so the pass requested below reads the new model. Null is
        // allowed and makes the next pass push the default values (0, null, false) to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask, so a new model re-reads all properties and re-registers
            // every observable, dropping the listeners on the old model's fields. Example: 0x40 &
            // 0xc1 is 0x40, so input is re-read.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Ids outside 0 to 5 are ignored
        // with false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRequestFocus((androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.RequestFocus>) object, fieldId);
            case 2 :
                return onChangeViewModelMoveCursorToEnd((androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.MoveCursorToEnd>) object, fieldId);
            case 3 :
                return onChangeViewModelEndIconDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelError((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInput(androidx.databinding.ObservableField<java.lang.String> ViewModelInput, int fieldId) {
        // Only a whole-object notification marks the bit: BR._all, which is what
        // ObservableField.set sends. Any other field id is ignored and returns false.
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    // Bit 0x1 hits only mask 0xc1, so only the text is re-read and set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestFocus(androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.RequestFocus> ViewModelRequestFocus, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    // Bit 0x2 hits only mask 0xc2, so only the focus request is re-read and
                    // reapplied.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoveCursorToEnd(androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.MoveCursorToEnd> ViewModelMoveCursorToEnd, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    // Bit 0x4 hits only mask 0xc4, so only the cursor value is re-read.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndIconDrawable(androidx.databinding.ObservableInt ViewModelEndIconDrawable, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    // Bit 0x8 hits mask 0xc8, which re-reads both endIconMode and the drawable,
                    // since setEndIcon takes both.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableInt ViewModelError, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    // Bit 0x10 hits only mask 0xd0, so only the error is reapplied.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == ua.fenrivia.BR._all) {
            synchronized(this) {
                    // Bit 0x20 hits only mask 0xe0, so only the enabled state is reapplied.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ua.fenrivia.ui.base.input.EditTextViewModel viewModel = mViewModel;
        // These locals keep their defaults whenever the view model or one of its observables is
        // null, and the defaults are still applied to the views below.
        ua.fenrivia.ui.base.input.RequestFocus viewModelRequestFocusGet = null;
        // viewModel.input.get()
        java.lang.String viewModelInputGet = null;
        androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.RequestFocus> viewModelRequestFocus = null;
        // viewModel.moveCursorToEnd.get()
        ua.fenrivia.ui.base.input.MoveCursorToEnd viewModelMoveCursorToEndGet = null;
        androidx.databinding.ObservableField<ua.fenrivia.ui.base.input.MoveCursorToEnd> viewModelMoveCursorToEnd = null;
        int viewModelEndIconMode = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelInput = null;
        int viewModelHint = 0;
        TextView.OnEditorActionListener viewModelActionListener = null;
        int viewModelInputType = 0;
        int viewModelEndIconDrawableGet = 0;
        int viewModelErrorGet = 0;
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableInt viewModelEndIconDrawable = null;
        androidx.databinding.ObservableInt viewModelError = null;
        int viewModelImeOptions = 0;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;

        // 0xff covers all eight bits. Each inner mask is one field's bit plus 0xc0, so a new model
        // or a full refresh re-reads everything. Example: dirtyFlags 0x10 passes only the 0xd0
        // test.
        if (((dirtyFlags & 0xffL) != 0)) {


            // hint, actionListener, inputType and imeOptions come from plain getters with no
            // observable. They are re-read only when the model is replaced or everything is
            // invalidated.
            if (((dirtyFlags & 0xc0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getHint();
                        // read viewModel.actionListener
                        viewModelActionListener = viewModel.getActionListener();
                        // read viewModel.inputType
                        viewModelInputType = viewModel.getInputType();
                        // read viewModel.imeOptions
                        viewModelImeOptions = viewModel.getImeOptions();
                    }
            }
            if (((dirtyFlags & 0xc8L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.endIconMode
                        viewModelEndIconMode = viewModel.getEndIconMode();
                        // read viewModel.endIconDrawable
                        viewModelEndIconDrawable = viewModel.getEndIconDrawable();
                    }
                    // Registers under slot 3 so later changes reach
                    // onChangeViewModelEndIconDrawable. Registering null when there is no model
                    // drops any earlier registration in that slot.
                    updateRegistration(3, viewModelEndIconDrawable);


                    if (viewModelEndIconDrawable != null) {
                        // read viewModel.endIconDrawable.get()
                        viewModelEndIconDrawableGet = viewModelEndIconDrawable.get();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.input
                        viewModelInput = viewModel.getInput();
                    }
                    // Re-registering on each pass moves the listener in slot 0 to the current
                    // model's input field.
                    updateRegistration(0, viewModelInput);


                    if (viewModelInput != null) {
                        // read viewModel.input.get()
                        viewModelInputGet = viewModelInput.get();
                    }
            }
            if (((dirtyFlags & 0xc2L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.requestFocus
                        viewModelRequestFocus = viewModel.getRequestFocus();
                    }
                    // Slot 1 routes requestFocus changes to onChangeViewModelRequestFocus.
                    updateRegistration(1, viewModelRequestFocus);


                    if (viewModelRequestFocus != null) {
                        // read viewModel.requestFocus.get()
                        viewModelRequestFocusGet = viewModelRequestFocus.get();
                    }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.moveCursorToEnd
                        viewModelMoveCursorToEnd = viewModel.getMoveCursorToEnd();
                    }
                    // Slot 2 routes moveCursorToEnd changes to onChangeViewModelMoveCursorToEnd.
                    updateRegistration(2, viewModelMoveCursorToEnd);


                    if (viewModelMoveCursorToEnd != null) {
                        // read viewModel.moveCursorToEnd.get()
                        viewModelMoveCursorToEndGet = viewModelMoveCursorToEnd.get();
                    }
            }
            if (((dirtyFlags & 0xd0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                    }
                    // Slot 4 routes error changes to onChangeViewModelError.
                    updateRegistration(4, viewModelError);


                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    // Slot 5 routes enabled changes to onChangeViewModelEnabled.
                    updateRegistration(5, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
        }
        // The apply phase repeats the same masks, so each adapter runs only when its value was
        // re-read above.
        if ((dirtyFlags & 0xd0L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setError(this.mboundView0, viewModelErrorGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setHintId(this.mboundView0, viewModelHint);
            ua.fenrivia.ui.base.BindingAdaptersKt.setInputType(this.mboundView0, viewModelInputType);
            ua.fenrivia.ui.base.BindingAdaptersKt.setKeyListener(this.mboundView1, viewModelActionListener);
            // IME options are applied only when getBuildSdkInt() returns at least 3.
            if (getBuildSdkInt() >= 3) {
                this.mboundView1.setImeOptions(viewModelImeOptions);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setTextColorEnabled(this.mboundView0, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setEndIcon(this.mboundView0, viewModelEndIconMode, viewModelEndIconDrawableGet);
        }
        // Listeners and the text watcher are installed only on a full refresh (bit 0x80). They
        // read mViewModel when fired, so a model swap needs no new ones.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback27);
            this.mboundView1.setOnFocusChangeListener(mCallback28);
            // The three null callbacks leave only the change listener, which runs
            // mboundView1androidTextAttrChanged after each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelInputGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Passes the inverse listener so the adapter can report the cursor state back into
            // viewModel.moveCursorToEnd.
            ua.fenrivia.ui.base.BindingAdaptersKt.doMoveCursorToNext(this.mboundView1, viewModelMoveCursorToEndGet, mboundView1moveCursorToEndAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Passes the inverse listener so the adapter can report the focus state back into
            // viewModel.requestFocus.
            ua.fenrivia.ui.base.BindingAdaptersKt.doRequestFocus(this.mboundView1, viewModelRequestFocusGet, mboundView1requestFocusAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ua.fenrivia.ui.base.input.EditTextViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not consulted: every click reaching this binding goes to
            // viewModel.onClick, and clicks while no model is set do nothing.
            viewModel.onClick();
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        ua.fenrivia.ui.base.input.EditTextViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // callbackArg_1 is the hasFocus flag: true calls onFocused and false calls
            // onFocusLost. Nothing happens when no model is set.
            if(callbackArg_1) {
                viewModel.onFocused();
            } else {
                viewModel.onFocusLost();
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.input
        flag 1 (0x2L): viewModel.requestFocus
        flag 2 (0x4L): viewModel.moveCursorToEnd
        flag 3 (0x8L): viewModel.endIconDrawable
        flag 4 (0x10L): viewModel.error
        flag 5 (0x20L): viewModel.enabled
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
