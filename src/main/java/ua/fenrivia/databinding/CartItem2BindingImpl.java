/*
 * Keeps the insurance part of a cart item row in step with a CartItem. The item's six observable
 * fields (two enabled flags, two not-available flags, the Insurances value and an open flag) are
 * registered as slots 0 to 5, and each change sets one bit in mDirtyFlags. setItem, invalidateAll
 * and onFieldChange only set bits and request a rebind. executeBindings later takes and clears the
 * bits under the object's lock, reads current values from the item, derives colors, drawables and
 * visibility flags, and pushes them to the views. Each view update runs only when a mask covering
 * the bits it depends on matches.
 */
package ua.fenrivia.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import ua.fenrivia.R;
import ua.fenrivia.data.pojo.products.Insurances;
import ua.fenrivia.ui.base.BindingAdaptersKt;

public class CartItem2BindingImpl extends CartItem2Binding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array; they
     * take slots 19 to 31, after the bound views at 0 to 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkCardInfoCard, 19);
        sViewsWithIds.put(R.id.ivFavouritesHeart, 20);
        sViewsWithIds.put(R.id.rl_main_card, 21);
        sViewsWithIds.put(R.id.cartCard, 22);
        sViewsWithIds.put(R.id.cvItemCardTag, 23);
        sViewsWithIds.put(R.id.llItemButtons, 24);
        sViewsWithIds.put(R.id.tv_first_promotion_card_cart, 25);
        sViewsWithIds.put(R.id.tvXSpySpaceInfo, 26);
        sViewsWithIds.put(R.id.tvStatusList, 27);
        sViewsWithIds.put(R.id.tvHelp, 28);
        sViewsWithIds.put(R.id.tvHelpDelete, 29);
        sViewsWithIds.put(R.id.cartHelpAlertVisible, 30);
        sViewsWithIds.put(R.id.cl_state, 31);
    }
    // bits 0-5 mark the observed item fields, bit 6 the item itself, bit 7 a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root view at slot 0; it has no field in the base class, so it is kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Image view at slot 4; it only receives the counter from the two enabled flags.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    /**
     * mapBindings fills an array of 32 slots, one per indexed view, which the private constructor
     * unpacks.
     */
    public CartItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 is the number of observable slots, matching registration ids 0 to 5 used by
     * updateRegistration and onFieldChange.
     */
    private CartItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find the bound views, so they no longer hold
        // binding markers.
        this.cbInsuranceLoss.setTag(null);
        this.cbInsuranceReturnShipping.setTag(null);
        this.clInsuranceLoss.setTag(null);
        this.clInsuranceReturnShipping.setTag(null);
        this.clInsurances.setTag(null);
        this.ivInsuranceArrow.setTag(null);
        this.ivInsuranceLoss.setTag(null);
        this.ivInsuranceLossNotAvailable.setTag(null);
        this.ivInsuranceReturnShipping.setTag(null);
        this.ivInsuranceReturnShippingNotAvailable.setTag(null);
        this.ivInsuranceState.setTag(null);
        this.llVariantInsurances.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvInsuranceChoice.setTag(null);
        this.tvInsuranceLossPrice.setTag(null);
        this.tvInsuranceLossTitle.setTag(null);
        this.tvInsuranceReturnShippingPrice.setTag(null);
        this.tvInsuranceReturnShippingTitle.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass computes every view value, even
        // before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this lock, so a bit set by a callback cannot
        // be lost between the read and the reset in executeBindings.
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings contains 0x80, so this
                // one bit already forces all views to refresh.
                mDirtyFlags = 0x80L;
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
        // 7 is the id of the item variable, the same id setItem reports through
        // notifyPropertyChanged; any other id leaves the state unchanged and returns false so the
        // caller knows it was not accepted.
        if (7 == variableId) {
            setItem((ua.fenrivia.data.pojo.cart.CartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ua.fenrivia.data.pojo.cart.CartItem Item) {
        // The field is written before the dirty bit, so executeBindings, which reads mItem after
        // taking the bits, sees the new item. Bit 0x40 is in every mask, so a new item rereads all
        // six observables and moves each listener registration to the new item's fields.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot 3 is the Insurances value
        // and the others are the five booleans; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemInsuranceLossEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemInsuranceReturnShippingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemInsuranceReturnShippingNotAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemInsurancesValue((androidx.databinding.ObservableField<ua.fenrivia.data.pojo.products.Insurances>) object, fieldId);
            case 4 :
                return onChangeItemInsuranceLossNotAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemInsurancesOpen((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable value, sets a bit; any other id returns
     * false. Bit 0x1 feeds the loss checkbox and the counter (masks 0xc1 and 0xc3).
     */
    private boolean onChangeItemInsuranceLossEnabled(androidx.databinding.ObservableBoolean ItemInsuranceLossEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the return-shipping checkbox and the counter (masks 0xc2 and 0xc3).
     */
    private boolean onChangeItemInsuranceReturnShippingEnabled(androidx.databinding.ObservableBoolean ItemInsuranceReturnShippingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches the return-shipping styling, the arrow, the choice state and the
     * return-shipping price (masks 0xc4, 0xd4, 0xf4, 0xcc).
     */
    private boolean onChangeItemInsuranceReturnShippingNotAvailable(androidx.databinding.ObservableBoolean ItemInsuranceReturnShippingNotAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches the visibility of the three insurance containers and both prices (masks
     * 0xc8, 0xcc, 0xd8).
     */
    private boolean onChangeItemInsurancesValue(androidx.databinding.ObservableField<ua.fenrivia.data.pojo.products.Insurances> ItemInsurancesValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches the loss styling, the arrow, the choice state and the loss price (masks
     * 0xd0, 0xd4, 0xf4, 0xd8).
     */
    private boolean onChangeItemInsuranceLossNotAvailable(androidx.databinding.ObservableBoolean ItemInsuranceLossNotAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches the arrow drawable, the options list and the choice state (masks 0xe0,
     * 0xf4).
     */
    private boolean onChangeItemInsurancesOpen(androidx.databinding.ObservableBoolean ItemInsurancesOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them under the lock, so a change arriving while the views are
        // being set marks a fresh bit and leads to another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the item or an observable is null. A value reaches a view only
        // when the mask that guards its computation also matches, so with a null item the
        // checkboxes get false and the insurance containers are set with false.
        boolean insuranceLossEnabled = false;
        boolean insuranceReturnShippingEnabled = false;
        boolean insuranceLossNotAvailable = false;
        boolean insuranceReturnShippingNotAvailable = false;
        boolean insurancesOpen = false;
        boolean insuranceLossCheckBoxVisible = false;
        boolean insuranceReturnShippingCheckBoxVisible = false;
        boolean insuranceLossVisible = false;
        boolean insuranceReturnShippingVisible = false;
        boolean insurancesVisible = false;
        int insuranceLossTitleColor = 0;
        int insuranceLossPriceColor = 0;
        int insuranceReturnShippingTitleColor = 0;
        int insuranceReturnShippingPriceColor = 0;
        int insuranceChoiceColor = 0;
        Drawable insuranceLossIcon = null;
        Drawable insuranceReturnShippingIcon = null;
        Drawable insuranceArrowIcon = null;
        Insurances.InsuranceItem insuranceLoss = null;
        Insurances.InsuranceItem insuranceReturnShipping = null;
        ua.fenrivia.data.pojo.cart.CartItem Item = this.mItem;

        // 0xff covers every bit that can be set outside this method; with no bit set, no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc3L) != 0) {
                ObservableBoolean ItemInsuranceLossEnabled = null;
                ObservableBoolean ItemInsuranceReturnShippingEnabled = null;
                if (Item != null) {
                    // read Item.insuranceLossEnabled
                    ItemInsuranceLossEnabled = Item.getInsuranceLossEnabled();
                    // read Item.insuranceReturnShippingEnabled
                    ItemInsuranceReturnShippingEnabled = Item.getInsuranceReturnShippingEnabled();
                }
                // Registration happens even when the item is null; passing null drops the listener
                // on the slot, so a previous item's fields stop triggering rebinds.
                updateRegistration(0, ItemInsuranceLossEnabled);
                updateRegistration(1, ItemInsuranceReturnShippingEnabled);

                if (ItemInsuranceLossEnabled != null) {
                    // read Item.insuranceLossEnabled.get()
                    insuranceLossEnabled = ItemInsuranceLossEnabled.get();
                }
                if (ItemInsuranceReturnShippingEnabled != null) {
                    // read Item.insuranceReturnShippingEnabled.get()
                    insuranceReturnShippingEnabled = ItemInsuranceReturnShippingEnabled.get();
                }
            }
            // 0xfc (bits 2 to 7) reads both not-available flags together, even when only one
            // changed, because the arrow and choice-state adapters at the end take both. For
            // example, if only 0x20 (open) is set, this still runs, so
            // setImageViewInsuranceChoiceState gets the current flags and not the false defaults.
            if ((dirtyFlags & 0xfcL) != 0) {
                ObservableBoolean ItemInsuranceReturnShippingNotAvailable = null;
                ObservableBoolean ItemInsuranceLossNotAvailable = null;
                if (Item != null) {
                    // read Item.insuranceReturnShippingNotAvailable
                    ItemInsuranceReturnShippingNotAvailable = Item.getInsuranceReturnShippingNotAvailable();
                    // read Item.insuranceLossNotAvailable
                    ItemInsuranceLossNotAvailable = Item.getInsuranceLossNotAvailable();
                }
                updateRegistration(2, ItemInsuranceReturnShippingNotAvailable);
                updateRegistration(4, ItemInsuranceLossNotAvailable);

                if (ItemInsuranceReturnShippingNotAvailable != null) {
                    // read Item.insuranceReturnShippingNotAvailable.get()
                    insuranceReturnShippingNotAvailable = ItemInsuranceReturnShippingNotAvailable.get();
                }
                // 0xc4 covers only the return-shipping flag, the item and a full rebind; the
                // branch's effect on the local flags is not read by the view updates below.
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (insuranceReturnShippingNotAvailable) {
                            dirtyFlags |= 0x200L | 0x8000L | 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x4000L | 0x10000L;
                    }
                }
                if (ItemInsuranceLossNotAvailable != null) {
                    // read Item.insuranceLossNotAvailable.get()
                    insuranceLossNotAvailable = ItemInsuranceLossNotAvailable.get();
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (insuranceLossNotAvailable) {
                            dirtyFlags |= 0x2000L | 0x200000L | 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x100000L | 0x400000L;
                    }
                }
                // With return shipping not available: the not-available icon, a grapefruit price,
                // a grey title and a hidden checkbox. Otherwise: the info icon, a grey price and a
                // secondary_black title.
                if ((dirtyFlags & 0xc4L) != 0) {
                    Context context = this.ivInsuranceReturnShipping.getContext();
                    insuranceReturnShippingIcon = AppCompatResources.getDrawable(context,
                            insuranceReturnShippingNotAvailable ? R.drawable.ic_insurance_info_not_available : R.drawable.ic_insurance_info);
                    insuranceReturnShippingPriceColor = getColorFromResource(this.tvInsuranceReturnShippingPrice,
                            insuranceReturnShippingNotAvailable ? R.color.grapefruit : R.color.grey_insurance);
                    insuranceReturnShippingCheckBoxVisible = !insuranceReturnShippingNotAvailable;
                    insuranceReturnShippingTitleColor = getColorFromResource(this.tvInsuranceReturnShippingTitle,
                            insuranceReturnShippingNotAvailable ? R.color.grey_insurance : R.color.secondary_black);
                }
                // Same derivation for the loss option, guarded by bit 0x10 with the item and full
                // rebind bits.
                if ((dirtyFlags & 0xd0L) != 0) {
                    insuranceLossTitleColor = getColorFromResource(this.tvInsuranceLossTitle,
                            insuranceLossNotAvailable ? R.color.grey_insurance : R.color.secondary_black);
                    insuranceLossCheckBoxVisible = !insuranceLossNotAvailable;
                    insuranceLossIcon = AppCompatResources.getDrawable(this.ivInsuranceLoss.getContext(),
                            insuranceLossNotAvailable ? R.drawable.ic_insurance_info_not_available : R.drawable.ic_insurance_info);
                    insuranceLossPriceColor = getColorFromResource(this.tvInsuranceLossPrice,
                            insuranceLossNotAvailable ? R.color.grapefruit : R.color.grey_insurance);
                }
            }
            // 0xdc also includes both not-available bits, because the price adapters need
            // insuranceLoss or insuranceReturnShipping together with the changed flag.
            if ((dirtyFlags & 0xdcL) != 0) {
                ObservableField<Insurances> ItemInsurancesValue = null;
                Insurances itemInsurancesValueGet = null;
                if (Item != null) {
                    // read Item.insurancesValue
                    ItemInsurancesValue = Item.getInsurancesValue();
                }
                updateRegistration(3, ItemInsurancesValue);

                if (ItemInsurancesValue != null) {
                    // read Item.insurancesValue.get()
                    itemInsurancesValueGet = ItemInsurancesValue.get();
                }
                // The container visibilities are derived only when the Insurances value, the item
                // or a full rebind is dirty. If only a not-available bit is set, they keep the
                // false default, but the 0xc8 update is skipped, so the views are not touched.
                boolean insurancesChanged = (dirtyFlags & 0xc8L) != 0;
                if (insurancesChanged) {
                    // Example: Insurances present with a loss item and no return-shipping item
                    // gives true for clInsurances and clInsuranceLoss and false for
                    // clInsuranceReturnShipping. A null Insurances gives false for all three.
                    insurancesVisible = itemInsurancesValueGet != null;
                }
                if ((dirtyFlags & 0xccL) != 0) {
                    if (itemInsurancesValueGet != null) {
                        // read Item.insurancesValue.get().insuranceReturnShipping
                        insuranceReturnShipping = itemInsurancesValueGet.getInsuranceReturnShipping();
                    }
                    if (insurancesChanged) {
                        insuranceReturnShippingVisible = insuranceReturnShipping != null;
                    }
                }
                if ((dirtyFlags & 0xd8L) != 0) {
                    if (itemInsurancesValueGet != null) {
                        // read Item.insurancesValue.get().insuranceLoss
                        insuranceLoss = itemInsurancesValueGet.getInsuranceLoss();
                    }
                    if (insurancesChanged) {
                        insuranceLossVisible = insuranceLoss != null;
                    }
                }
            }
            // 0xf4 reads the open flag also when a not-available flag changes, because the two
            // choice-state adapters take all three values.
            if ((dirtyFlags & 0xf4L) != 0) {
                ObservableBoolean ItemInsurancesOpen = null;
                if (Item != null) {
                    // read Item.insurancesOpen
                    ItemInsurancesOpen = Item.getInsurancesOpen();
                }
                updateRegistration(5, ItemInsurancesOpen);

                if (ItemInsurancesOpen != null) {
                    // read Item.insurancesOpen.get()
                    insurancesOpen = ItemInsurancesOpen.get();
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (insurancesOpen) {
                            dirtyFlags |= 0x800L | 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L | 0x40000L;
                    }
                }
                // Open gives the drop-up arrow and grey choice text; closed gives the drop-down
                // arrow and bluegreen text.
                if ((dirtyFlags & 0xe0L) != 0) {
                    insuranceArrowIcon = AppCompatResources.getDrawable(this.ivInsuranceArrow.getContext(),
                            insurancesOpen ? R.drawable.ic_arrow_drop_up : R.drawable.ic_arrow_drop_down);
                    insuranceChoiceColor = getColorFromResource(this.tvInsuranceChoice,
                            insurancesOpen ? R.color.grey_insurance : R.color.bluegreen);
                }
            }
        }

        // View updates follow. Each is guarded by the mask of every bit its inputs came from, so a
        // value is only pushed after it was recomputed in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbInsuranceLoss, insuranceLossEnabled);
        }
        // Loss styling and the not-available marker share bit 0x10; the checkbox visibility is the
        // inverse of the marker's flag.
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdaptersKt.setVisibility(this.cbInsuranceLoss, insuranceLossCheckBoxVisible);
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceLoss, insuranceLossIcon);
            BindingAdaptersKt.setVisibility(this.ivInsuranceLossNotAvailable, insuranceLossNotAvailable);
            this.tvInsuranceLossPrice.setTextColor(insuranceLossPriceColor);
            this.tvInsuranceLossTitle.setTextColor(insuranceLossTitleColor);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbInsuranceReturnShipping, insuranceReturnShippingEnabled);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdaptersKt.setVisibility(this.cbInsuranceReturnShipping, insuranceReturnShippingCheckBoxVisible);
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceReturnShipping, insuranceReturnShippingIcon);
            BindingAdaptersKt.setVisibility(this.ivInsuranceReturnShippingNotAvailable, insuranceReturnShippingNotAvailable);
            this.tvInsuranceReturnShippingPrice.setTextColor(insuranceReturnShippingPriceColor);
            this.tvInsuranceReturnShippingTitle.setTextColor(insuranceReturnShippingTitleColor);
        }
        // Uses the container flags derived under insurancesChanged; all three are set together.
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdaptersKt.setVisibility(this.clInsuranceLoss, insuranceLossVisible);
            BindingAdaptersKt.setVisibility(this.clInsuranceReturnShipping, insuranceReturnShippingVisible);
            BindingAdaptersKt.setVisibility(this.clInsurances, insurancesVisible);
        }
        // ivInsuranceArrow gets its drawable here, before setArrowInsurances runs below with the
        // two not-available flags.
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivInsuranceArrow, insuranceArrowIcon);
            BindingAdaptersKt.setVisibility(this.llVariantInsurances, insurancesOpen);
            this.tvInsuranceChoice.setTextColor(insuranceChoiceColor);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            BindingAdaptersKt.setArrowInsurances(this.ivInsuranceArrow, insuranceLossNotAvailable, insuranceReturnShippingNotAvailable);
        }
        // Both choice-state adapters get the same three values; any of bits 2, 4 or 5 reruns them.
        if ((dirtyFlags & 0xf4L) != 0) {
            BindingAdaptersKt.setImageViewInsuranceChoiceState(this.ivInsuranceState, insuranceLossNotAvailable, insuranceReturnShippingNotAvailable, insurancesOpen);
            BindingAdaptersKt.setTextViewInsuranceChoiceState(this.tvInsuranceChoice, insuranceLossNotAvailable, insuranceReturnShippingNotAvailable, insurancesOpen);
        }
        // Takes both enabled flags, so a change to either one reruns the counter.
        if ((dirtyFlags & 0xc3L) != 0) {
            BindingAdaptersKt.setCounterInsurances(this.mboundView4, insuranceLossEnabled, insuranceReturnShippingEnabled);
        }
        // Trace with only 0x10 set: 0xfc reads both flags, 0xd0 restyles the loss row, 0xdc with
        // 0xd8 reads insuranceLoss, and 0xf4 reads the open flag. Then the 0xd0, 0xd4, 0xf4 and
        // this 0xd8 updates run, and the return-shipping and container updates are skipped.
        if ((dirtyFlags & 0xd8L) != 0) {
            BindingAdaptersKt.setInsuranceItemPriceWithCheck(this.tvInsuranceLossPrice, insuranceLoss, insuranceLossNotAvailable);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            BindingAdaptersKt.setInsuranceItemPriceWithCheck(this.tvInsuranceReturnShippingPrice, insuranceReturnShipping, insuranceReturnShippingNotAvailable);
        }
    }
}
