/*
 * Binds one payment row: it puts a PaymentsItem's text, price, credit details and state-dependent
 * colours into the views of payment_list_item. The constructor collects the views into an indexed
 * array, keeps them, clears their tags and calls invalidateAll, so the first frame gets a full
 * bind. setItem and the listeners on the item's two ObservableBoolean fields, cardError and
 * active, set bits in mDirtyFlags and request a rebind. executeBindings then copies and clears
 * those bits under the object's lock. It reads only the item parts the set bits call for and
 * pushes them into the views through binding adapters, so a change to one observable rewrites only
 * the views that depend on it.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;

public class PaymentListItemBindingImpl extends PaymentListItemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that mapBindings finds by id to their fixed slots, 14 to 18,
     * in the bindings array; the constructor reads the other slots it uses from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_vector_down, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.tv_payment_type_card_label, 16);
        sViewsWithIds.put(R.id.cardMask, 17);
        sViewsWithIds.put(R.id.cardEditText, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView9;

    /**
     * mapBindings walks the view tree under root and fills an array of 19 slots, indexes 0 to 18,
     * which the private constructor then reads by index.
     */
    public PaymentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super reserves two observable slots: slot 0 for item.cardError and slot 1
     * for item.active, matching updateRegistration and onFieldChange.
     */
    private PaymentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            );
        // Clearing the tags that mapBindings used to find the views leaves each view's tag free
        // for other uses.
        this.clMain.setTag(null);
        this.description.setTag(null);
        this.ivIcon.setTag(null);
        this.llcMonth.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.name.setTag(null);
        this.paymentTypeCard.setTag(null);
        this.price.setTag(null);
        this.selectedCard.setTag(null);
        this.selector.setTag(null);
        this.tvCurrentMonth.setTag(null);
        this.tvMonthlyPayment.setTag(null);
        this.tvNumberOfPayments.setTag(null);
        this.unselectedCard.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the same root returns
        // this instance.
        setRootTag(root);
        // Schedules the first full bind. Until it runs the views show only what the layout
        // declares.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (7 == variableId) {
            setItem((ua.fenrivia.data.pojo.payment.PaymentsItem) variable);
        }
        else if (13 == variableId) {
            setTotalPrice((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ua.fenrivia.data.pojo.payment.PaymentsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTotalPrice(@Nullable java.lang.Integer TotalPrice) {
        this.mTotalPrice = TotalPrice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemCardError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports a change with field id 0, so only that marks bit 0x1, which is one
     * of the bits in mask 0x15 and so recolours only the two card backgrounds.
     */
    private boolean onChangeItemCardError(androidx.databinding.ObservableBoolean ItemCardError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, one of the bits in mask 0x16, so toggling active reruns only the
     * active-dependent branch and leaves the texts and prices untouched.
     */
    private boolean onChangeItemActive(androidx.databinding.ObservableBoolean ItemActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        ua.fenrivia.data.pojo.payment.PaymentsItem item = mItem;
        java.lang.String titleItemGetDescription = null;
        java.lang.String titleItemTitle = null;
        int titleItemGetCreditGetCurrentMonth = 0;
        int titleItemGetCurrentPrice = 0;
        java.lang.Double titleItemGetCreditGetCommission = null;
        ua.fenrivia.data.pojo.payment.PaymentsItem.Credit titleItemGetCredit = null;
        androidx.databinding.ObservableBoolean itemCardError = null;
        boolean itemCardErrorGet = false;
        androidx.databinding.ObservableBoolean itemActive = null;
        boolean itemActiveGet = false;
        java.lang.String titleItemGetCode = null;
        int colorFromResourceViewSelectedCardAndroidRColorHolo_red_lightColorFromResourceViewUnselectedCardRColorWhite_four_ = 0;
        int itemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle = 0;
        android.graphics.drawable.Drawable itemActiveGetRDrawableBluegreen_circle_6dpAndroidxAppcompatContentResAppCompatResourcesGetDrawableSelectorGetContextItemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle = null;
        int colorFromResourceViewSelectedCardRColorCharcoal_greyColorFromResourceViewUnselectedCardRColorWhite_four = 0;

        // 0x17 is the union of the three branch masks below; when none of those bits is set, no
        // item values are read.
        if ((dirtyFlags & 0x17L) != 0) {


            // Runs when active changed (0x2), the item was replaced (0x4) or everything was
            // invalidated (0x10); it reads active and code together because the adapters below
            // take both.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (item != null) {
                        // read item.active
                        itemActive = item.getActive();
                        // read item.code
                        titleItemGetCode = item.getCode();
                    }
                    // Moves the slot-1 listener to the current item's active observable, or drops
                    // it when that is null, so a later active.set reaches onChangeItemActive.
                    updateRegistration(1, itemActive);


                    // A null item or null active leaves itemActiveGet false, which picks
                    // white_five_circle for the selector and the inactive state for the credit
                    // views.
                    if (itemActive != null) {
                        // read item.active.get()
                        itemActiveGet = itemActive.get();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(itemActiveGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read itemActive.get() ? R.drawable.bluegreen_circle_6dp : R.drawable.white_five_circle
                    itemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle = ((itemActiveGet) ? (R.drawable.bluegreen_circle_6dp) : (R.drawable.white_five_circle));
                    // read AppCompatResources.getDrawable(selector.getContext(), itemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle)
                    itemActiveGetRDrawableBluegreen_circle_6dpAndroidxAppcompatContentResAppCompatResourcesGetDrawableSelectorGetContextItemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle = androidx.appcompat.content.res.AppCompatResources.getDrawable(selector.getContext(), itemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle);
            }
            // Only a new item or a full invalidation sets 0x4 or 0x10, because description, price,
            // title and credit are plain values with no change listeners; a toggle of active or
            // cardError alone skips this branch.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (item != null) {
                        // read item.description
                        titleItemGetDescription = item.getDescription();
                        // read item.currentPrice
                        titleItemGetCurrentPrice = item.getCurrentPrice();
                        // read item.title
                        titleItemTitle = item.getTitle();
                        // read item.credit
                        titleItemGetCredit = item.getCredit();
                    }


                    // With a null credit the current month stays 0 and the commission stays null,
                    // and these are the values that setMonthCost2 and setTextInt receive.
                    if (titleItemGetCredit != null) {
                        // read item.credit.currentMonth
                        titleItemGetCreditGetCurrentMonth = titleItemGetCredit.getCurrentMonth();
                        // read item.credit.commission
                        titleItemGetCreditGetCommission = titleItemGetCredit.getCommission();
                    }
            }
            // Runs when cardError changed (0x1), the item was replaced or everything was
            // invalidated; only the two card colours depend on it.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (item != null) {
                        // read item.cardError
                        itemCardError = item.getCardError();
                    }
                    // Moves the slot-0 listener to the current cardError observable, or drops it
                    // when null, so a later cardError.set reaches onChangeItemCardError.
                    updateRegistration(0, itemCardError);


                    // A null item or null cardError counts as no error, so selectedCard gets
                    // charcoal_grey and unselectedCard gets white_four.
                    if (itemCardError != null) {
                        // read item.cardError.get()
                        itemCardErrorGet = itemCardError.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(itemCardErrorGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read itemCardError.get() ? @android:color/holo_red_light : @color/charcoal_grey
                    colorFromResourceViewSelectedCardAndroidRColorHolo_red_lightColorFromResourceViewUnselectedCardRColorWhite_four_ = ((itemCardErrorGet) ? (getColorFromResource(selectedCard, android.R.color.holo_red_light)) : (getColorFromResource(selectedCard, R.color.charcoal_grey)));
                    // read itemCardError.get() ? @android:color/holo_red_light : @color/white_four
                    colorFromResourceViewSelectedCardRColorCharcoal_greyColorFromResourceViewUnselectedCardRColorWhite_four = ((itemCardErrorGet) ? (getColorFromResource(unselectedCard, android.R.color.holo_red_light)) : (getColorFromResource(unselectedCard, R.color.white_four)));
            }
        }
        // Applies everything that depends on active: description visibility, the credit-related
        // views that paymentCreditPart and paymentCreditCardPart adjust using the item code, and
        // the selector's circle background.
        if ((dirtyFlags & 0x16L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setVisibility(this.description, itemActiveGet);
            ua.fenrivia.ui.base.BindingAdaptersKt.paymentCreditPart(this.ivIcon, itemActiveGet, titleItemGetCode);
            ua.fenrivia.ui.base.BindingAdaptersKt.paymentCreditPart(this.llcMonth, itemActiveGet, titleItemGetCode);
            ua.fenrivia.ui.base.BindingAdaptersKt.paymentCreditPart(this.mboundView9, itemActiveGet, titleItemGetCode);
            ua.fenrivia.ui.base.BindingAdaptersKt.paymentCreditCardPart(this.paymentTypeCard, itemActiveGet, titleItemGetCode);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selector, itemActiveGetRDrawableBluegreen_circle_6dpAndroidxAppcompatContentResAppCompatResourcesGetDrawableSelectorGetContextItemActiveGetRDrawableBluegreen_circle_6dpRDrawableWhite_five_circle);
            ua.fenrivia.ui.base.BindingAdaptersKt.paymentCreditPart(this.tvMonthlyPayment, itemActiveGet, titleItemGetCode);
            ua.fenrivia.ui.base.BindingAdaptersKt.paymentCreditPart(this.tvNumberOfPayments, itemActiveGet, titleItemGetCode);
        }
        // Pushes the plain item values: description together with code, the icon picked by code,
        // title, price built from current price, commission and current month, and the current
        // month as text.
        if ((dirtyFlags & 0x14L) != 0) {

            ua.fenrivia.ui.base.BindingAdaptersKt.setPaymentListItemDescription(this.description, titleItemGetCode, titleItemGetDescription);
            ua.fenrivia.ui.base.BindingAdaptersKt.setImageWithOutVisibility(this.ivIcon, titleItemGetCode);
            ua.fenrivia.ui.base.BindingAdaptersKt.setTextCreditHandler(this.name, titleItemTitle);
            ua.fenrivia.ui.base.BindingAdaptersKt.setMonthCost2(this.price, titleItemGetCurrentPrice, titleItemGetCreditGetCommission, titleItemGetCreditGetCurrentMonth);
            ua.fenrivia.ui.base.BindingAdaptersKt.setTextInt(this.tvCurrentMonth, titleItemGetCreditGetCurrentMonth);
        }
        // Turns each chosen colour into a ColorDrawable and sets it as the background. For
        // example, with cardError true both cards become holo_red_light; with false selectedCard
        // is charcoal_grey and unselectedCard is white_four.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectedCard, androidx.databinding.adapters.Converters.convertColorToDrawable(colorFromResourceViewSelectedCardAndroidRColorHolo_red_lightColorFromResourceViewUnselectedCardRColorWhite_four_));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.unselectedCard, androidx.databinding.adapters.Converters.convertColorToDrawable(colorFromResourceViewSelectedCardRColorCharcoal_greyColorFromResourceViewUnselectedCardRColorWhite_four));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item.cardError
        flag 1 (0x2L): item.active
        flag 2 (0x4L): item
        flag 3 (0x8L): totalPrice
        flag 4 (0x10L): null
        flag 5 (0x20L): item.active.get() ? R.drawable.bluegreen_circle_6dp : R.drawable.white_five_circle
        flag 6 (0x40L): item.active.get() ? R.drawable.bluegreen_circle_6dp : R.drawable.white_five_circle
        flag 7 (0x80L): item.cardError.get() ? @android:color/holo_red_light : @color/charcoal_grey
        flag 8 (0x100L): item.cardError.get() ? @android:color/holo_red_light : @color/charcoal_grey
        flag 9 (0x200L): item.cardError.get() ? @android:color/holo_red_light : @color/white_four
        flag 10 (0x400L): item.cardError.get() ? @android:color/holo_red_light : @color/white_four
    flag mapping end*/
}
