/*
 * Binds four nullable inputs, an order-totals object, delivery info, and counts of goods and of
 * insurances, onto the views of an order price summary layout. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those
 * bits, clears them, and refreshes only the view groups whose input bit, or the full-refresh bit
 * 0x10, is set. A nonzero amount shows its icon, label and value, and a zero amount hides them; a
 * null totals object hides the whole root layout. mDirtyFlags is the only state the setters and
 * the rebind pass share, and every access to it synchronizes on this.
 */
package ua.fenrivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ua.fenrivia.R;
import ua.fenrivia.data.pojo.checkout.CalculateTotals;
import ua.fenrivia.data.pojo.delivery.DeliveryInfo;
import ua.fenrivia.ui.base.BindingAdaptersKt;

public class OrderPriceInfoView2BindingImpl extends OrderPriceInfoView2Binding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps six view ids to slots 34 to 39 of the bindings array. These views are reached only
        // by id: the constructor clears none of their tags, and executeBindings writes no data to
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_amount_order, 34);
        sViewsWithIds.put(R.id.tv_amount_order, 35);
        sViewsWithIds.put(R.id.view_amount_order, 36);
        sViewsWithIds.put(R.id.iv_certificate, 37);
        sViewsWithIds.put(R.id.tv_certificate, 38);
        sViewsWithIds.put(R.id.tv_total, 39);
    }

    /**
     * Bit layout: 0x1 count of insurances, 0x2 delivery info, 0x4 totals, 0x8 count of goods, 0x10
     * full refresh. The field starts at -1 so every bit reads as set until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * 40 is the size of the bindings array, slots 0 to 39, which matches the highest index the
     * private constructor reads.
     */
    public OrderPriceInfoView2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    /**
     * Passes the mapped views to the superclass in its field order; the 0 means no observable
     * fields are tracked, which is why onFieldChange has nothing to handle.
     */
    private OrderPriceInfoView2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[29]
        );
        // Clears the tag of each bound view after mapping. setRootTag and invalidateAll then run
        // last, so a first full pass is queued and every bound view is filled before any setter is
        // called.
        this.ivAmountBirthdayDiscount.setTag(null);
        this.ivAmountDiscont.setTag(null);
        this.ivAmountInsurance.setTag(null);
        this.ivAmountMarketingDiscount.setTag(null);
        this.ivAmountPromo.setTag(null);
        this.ivAppliedBonus.setTag(null);
        this.ivAppliedPromoBonus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAmountBirthdayDiscount.setTag(null);
        this.tvAmountBirthdayDiscountValue.setTag(null);
        this.tvAmountDiscont.setTag(null);
        this.tvAmountDiscontValue.setTag(null);
        this.tvAmountInsurance.setTag(null);
        this.tvAmountInsuranceValue.setTag(null);
        this.tvAmountMarketingDiscount.setTag(null);
        this.tvAmountMarketingDiscountValue.setTag(null);
        this.tvAmountOrderValue.setTag(null);
        this.tvAmountPromo.setTag(null);
        this.tvAmountPromoValue.setTag(null);
        this.tvAppliedBonus.setTag(null);
        this.tvAppliedBonusValue.setTag(null);
        this.tvAppliedPromoBonus.setTag(null);
        this.tvAppliedPromoBonusValue.setTag(null);
        this.tvCashback.setTag(null);
        this.tvCashbackValue.setTag(null);
        this.tvCertificateValue.setTag(null);
        this.tvCountOfGoods.setTag(null);
        this.tvCountOfInsurance.setTag(null);
        this.tvDelivery.setTag(null);
        this.tvDeliveryValue.setTag(null);
        this.tvTotalValue.setTag(null);
        this.viewAmountMarketingDiscount.setTag(null);
        this.viewCashback.setTag(null);
        this.viewDelivery.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x10 alone selects every section in
            // executeBindings; each section mask includes it, so any earlier pending bits add
            // nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and again after any setter
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2, 4, 5 and 6 are the same ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes no state; a value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setCountOfInsurances((Integer) variable);
        } else if (6 == variableId) {
            setDeliveryInfo((DeliveryInfo) variable);
        } else if (2 == variableId) {
            setCalculateTotals((CalculateTotals) variable);
        } else if (4 == variableId) {
            setCountOfGoods((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountOfInsurances(@Nullable Integer CountOfInsurances) {
        // Null is accepted and leaves the insurance count text null. Bit 0x1 refreshes only that
        // text. Several setter calls made before the rebind runs merge into one pass, because
        // their bits are ORed together.
        this.mCountOfInsurances = CountOfInsurances;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setDeliveryInfo(@Nullable DeliveryInfo DeliveryInfo) {
        // Bit 0x2 refreshes the visibility of the delivery row (mask 0x12) and the delivery value
        // text (mask 0x16).
        this.mDeliveryInfo = DeliveryInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCalculateTotals(@Nullable CalculateTotals CalculateTotals) {
        // Bit 0x4 drives almost every amount view (mask 0x14) and also the delivery value text
        // (mask 0x16), since that text takes the discounted total from this object.
        this.mCalculateTotals = CalculateTotals;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCountOfGoods(@Nullable Integer CountOfGoods) {
        // Bit 0x8 refreshes the goods count text and its visibility (mask 0x18).
        this.mCountOfGoods = CountOfGoods;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A setter that runs during the pass sets
        // its bit again and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once, so the whole pass works from one set of inputs even
        // if a setter runs meanwhile.
        java.lang.Integer countOfInsurances = mCountOfInsurances;
        ua.fenrivia.data.pojo.delivery.DeliveryInfo deliveryInfo = mDeliveryInfo;
        ua.fenrivia.data.pojo.checkout.CalculateTotals totals = mCalculateTotals;
        java.lang.Integer countOfGoods = mCountOfGoods;

        // With a null input every derived amount stays 0 and every IsNot0 flag stays false, so the
        // matching views end up hidden.
        java.lang.String countOfInsurancesMCountOfInsurancesToString = null;
        int appliedPromoBonus = 0;
        java.lang.String countOfGoodsToString = null;
        int cashback = 0;
        int amountDiscont = 0;
        boolean appliedPromoBonusIsNot0 = false;
        boolean deliveryInfoIsNotNull = false;
        boolean appliedBonusIs0 = false;
        int amountInsurance = 0;
        boolean appliedPromoBonusIs0 = false;
        int appliedBonus = 0;
        boolean amountPromoIsNot0 = false;
        int amountBirthdayDiscont = 0;
        boolean totalsIsNotNull = false;
        boolean cashbackIsNot0 = false;
        boolean countOfGoodsIsNot0 = false;
        boolean amountInsuranceIsNot0 = false;
        boolean amountBirthdayDiscontIsNot0 = false;
        boolean amountMarketingDiscountIsNot0 = false;
        int amountMarketingDiscount = 0;
        boolean appliedBonusIsNot0 = false;
        boolean amountDiscontIsNot0 = false;
        int amountPromo = 0;
        int amountOrder = 0;
        int amountOrderWithDiscounts = 0;
        boolean hasPromoOrBonus = false;
        boolean hasAnyBonus = false;
        boolean hasDiscountOrBonus = false;
        boolean hasAnyDiscountOrBonus = false;
        boolean isShowMarketingDiscount = false;

        int appliedPromoBonusTvAppliedPromoBonusValueAndroidColorGrapefruitTvAppliedPromoBonusValueAndroidColorCharcoalGrey = 0;
        int appliedBonusTvAppliedBonusValueAndroidColorGreyTvAppliedBonusValueAndroidColorGrapefruit = 0;
        // Mask 0x11 means the insurance count changed or a full refresh is due.
        if ((dirtyFlags & 0x11L) != 0) {
            if (countOfInsurances != null) {
                countOfInsurancesMCountOfInsurancesToString = countOfInsurances.toString();
            }
        }
        // Mask 0x16 covers a delivery change, a totals change or a full refresh. The inner checks
        // split out which of these applies.
        if ((dirtyFlags & 0x16L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (deliveryInfo != null) {
                    deliveryInfoIsNotNull = true;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (totals != null) {
                    totalsIsNotNull = true;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (totals != null) {
                    appliedPromoBonus = totals.getAppliedPromoBonus();
                    cashback = totals.getCashback();
                    amountDiscont = totals.getAmountDiscont();
                    amountInsurance = totals.getAmountInsurance();
                    appliedBonus = totals.getAppliedBonus();
                    amountBirthdayDiscont = totals.getAmountBirthdayDiscont();
                    amountPromo = totals.getAmountPromo();
                    amountOrder = totals.getAmountOrder();
                    amountMarketingDiscount = totals.getAmountMarketingDiscount();
                }
                // These comparisons run even when totals is null, on the zero defaults. In that
                // case every IsNot0 flag is false and both Is0 flags are true.
                appliedPromoBonusIsNot0 = appliedPromoBonus != 0;
                appliedPromoBonusIs0 = appliedPromoBonus == 0;
                cashbackIsNot0 = cashback != 0;
                amountDiscontIsNot0 = amountDiscont != 0;
                amountInsuranceIsNot0 = amountInsurance != 0;
                appliedBonusIs0 = appliedBonus == 0;
                appliedBonusIsNot0 = appliedBonus != 0;
                amountBirthdayDiscontIsNot0 = amountBirthdayDiscont != 0;
                amountPromoIsNot0 = amountPromo != 0;
                amountMarketingDiscountIsNot0 = amountMarketingDiscount != 0;
            }
            // Records each branch taken by setting bits 0x80 to 0x4000 in the local copy only.
            // mDirtyFlags is already cleared, and no later mask in this method includes these
            // bits.
            if ((dirtyFlags & 0x14L) != 0) {
                if (appliedPromoBonusIs0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (appliedBonusIs0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (amountPromoIsNot0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // Zero picks charcoal_grey and nonzero picks grapefruit, for both bonus values. For
            // example, appliedBonus 0 gives charcoal_grey, even though its row is hidden.
            if ((dirtyFlags & 0x14L) != 0) {
                if (appliedPromoBonusIs0) {
                    appliedPromoBonusTvAppliedPromoBonusValueAndroidColorGrapefruitTvAppliedPromoBonusValueAndroidColorCharcoalGrey = getColorFromResource(tvAppliedPromoBonusValue, R.color.charcoal_grey);
                } else {
                    appliedPromoBonusTvAppliedPromoBonusValueAndroidColorGrapefruitTvAppliedPromoBonusValueAndroidColorCharcoalGrey = getColorFromResource(tvAppliedPromoBonusValue, R.color.grapefruit);
                }
                if (appliedBonusIs0) {
                    appliedBonusTvAppliedBonusValueAndroidColorGreyTvAppliedBonusValueAndroidColorGrapefruit = getColorFromResource(tvAppliedBonusValue, R.color.charcoal_grey);
                } else {
                    appliedBonusTvAppliedBonusValueAndroidColorGreyTvAppliedBonusValueAndroidColorGrapefruit = getColorFromResource(tvAppliedBonusValue, R.color.grapefruit);
                }
            }
            // Read on a delivery-only change too (mask 0x16), because the delivery value text at
            // the end of the pass takes this discounted total together with deliveryInfo.
            if (totals != null) {
                amountOrderWithDiscounts = totals.getAmountOrderWithDiscounts();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null count into 0, so a null count hides the goods count view
            // while its text is set to null.
            countOfGoodsIsNot0 = ViewDataBinding.safeUnbox(countOfGoods) != 0;
            if (countOfGoods != null) {
                countOfGoodsToString = countOfGoods.toString();
            }
        }
        // the marketing discount divider is shown when any discount or bonus line is shown
        if ((dirtyFlags & 0x14L) != 0) {
            // Starts an OR chain, one step per block. Example: promo 0, applied bonus 0, applied
            // promo bonus 150, all others 0. hasPromoOrBonus is false, hasAnyBonus becomes true,
            // and that true carries through the later steps to isShowMarketingDiscount.
            if (amountPromoIsNot0) {
                hasPromoOrBonus = true;
            } else {
                hasPromoOrBonus = appliedBonusIsNot0;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasPromoOrBonus) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // Second step of the chain: adds the applied promo bonus.
        if ((dirtyFlags & 0x14L) != 0) {
            if (hasPromoOrBonus) {
                hasAnyBonus = true;
            } else {
                hasAnyBonus = appliedPromoBonusIsNot0;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasAnyBonus) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Third step: adds the regular discount amount.
        if ((dirtyFlags & 0x14L) != 0) {
            if (hasAnyBonus) {
                hasDiscountOrBonus = true;
            } else {
                hasDiscountOrBonus = amountDiscontIsNot0;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasDiscountOrBonus) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Fourth step: adds the birthday discount.
        if ((dirtyFlags & 0x14L) != 0) {
            if (hasDiscountOrBonus) {
                hasAnyDiscountOrBonus = true;
            } else {
                hasAnyDiscountOrBonus = amountBirthdayDiscontIsNot0;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasAnyDiscountOrBonus) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // Last step: adds the marketing discount itself. The divider is hidden only when promo,
        // applied bonus, applied promo bonus, discount, birthday discount and marketing discount
        // are all 0; cashback and insurance play no part.
        if ((dirtyFlags & 0x14L) != 0) {
            if (hasAnyDiscountOrBonus) {
                isShowMarketingDiscount = true;
            } else {
                isShowMarketingDiscount = amountMarketingDiscountIsNot0;
            }
        }

        // Each amount row sets its visibility from its own nonzero flag and its value through an
        // adapter. The Minus adapter is used for deductions, Plus for cashback, and the plain one
        // for order, insurance and total amounts.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdaptersKt.setVisibility(this.ivAmountBirthdayDiscount, amountBirthdayDiscontIsNot0);
            BindingAdaptersKt.setVisibility(this.ivAmountDiscont, amountDiscontIsNot0);
            BindingAdaptersKt.setVisibility(this.ivAmountInsurance, amountInsuranceIsNot0);
            BindingAdaptersKt.setVisibility(this.ivAmountMarketingDiscount, amountMarketingDiscountIsNot0);
            BindingAdaptersKt.setVisibility(this.ivAmountPromo, amountPromoIsNot0);
            BindingAdaptersKt.setVisibility(this.ivAppliedBonus, appliedBonusIsNot0);
            BindingAdaptersKt.setVisibility(this.ivAppliedPromoBonus, appliedPromoBonusIsNot0);
            // A null totals object hides the whole summary, whatever the other inputs hold.
            BindingAdaptersKt.setVisibility(this.mboundView0, totalsIsNotNull);
            BindingAdaptersKt.setVisibility(this.tvAmountBirthdayDiscount, amountBirthdayDiscontIsNot0);
            BindingAdaptersKt.setAmountValueMinus(this.tvAmountBirthdayDiscountValue, amountBirthdayDiscont);
            BindingAdaptersKt.setVisibility(this.tvAmountBirthdayDiscountValue, amountBirthdayDiscontIsNot0);
            BindingAdaptersKt.setVisibility(this.tvAmountDiscont, amountDiscontIsNot0);
            BindingAdaptersKt.setAmountValueMinus(this.tvAmountDiscontValue, amountDiscont);
            BindingAdaptersKt.setVisibility(this.tvAmountDiscontValue, amountDiscontIsNot0);
            BindingAdaptersKt.setVisibility(this.tvAmountInsurance, amountInsuranceIsNot0);
            BindingAdaptersKt.setAmountValue(this.tvAmountInsuranceValue, amountInsurance);
            BindingAdaptersKt.setVisibility(this.tvAmountInsuranceValue, amountInsuranceIsNot0);
            BindingAdaptersKt.setVisibility(this.tvAmountMarketingDiscount, amountMarketingDiscountIsNot0);
            BindingAdaptersKt.setAmountValueMinus(this.tvAmountMarketingDiscountValue, amountMarketingDiscount);
            BindingAdaptersKt.setVisibility(this.tvAmountMarketingDiscountValue, amountMarketingDiscountIsNot0);
            BindingAdaptersKt.setAmountValue(this.tvAmountOrderValue, amountOrder);
            BindingAdaptersKt.setVisibility(this.tvAmountPromo, amountPromoIsNot0);
            BindingAdaptersKt.setAmountValueMinus(this.tvAmountPromoValue, amountPromo);
            BindingAdaptersKt.setVisibility(this.tvAmountPromoValue, amountPromoIsNot0);
            BindingAdaptersKt.setVisibility(this.tvAppliedBonus, appliedBonusIsNot0);
            // Applies the colour chosen earlier before the amount text is set.
            this.tvAppliedBonusValue.setTextColor(appliedBonusTvAppliedBonusValueAndroidColorGreyTvAppliedBonusValueAndroidColorGrapefruit);
            BindingAdaptersKt.setAmountValueMinus(this.tvAppliedBonusValue, appliedBonus);
            BindingAdaptersKt.setVisibility(this.tvAppliedBonusValue, appliedBonusIsNot0);
            BindingAdaptersKt.setVisibility(this.tvAppliedPromoBonus, appliedPromoBonusIsNot0);
            this.tvAppliedPromoBonusValue.setTextColor(appliedPromoBonusTvAppliedPromoBonusValueAndroidColorGrapefruitTvAppliedPromoBonusValueAndroidColorCharcoalGrey);
            BindingAdaptersKt.setAmountValueMinus(this.tvAppliedPromoBonusValue, appliedPromoBonus);
            BindingAdaptersKt.setVisibility(this.tvAppliedPromoBonusValue, appliedPromoBonusIsNot0);
            BindingAdaptersKt.setVisibility(this.tvCashback, cashbackIsNot0);
            BindingAdaptersKt.setAmountValuePlus(this.tvCashbackValue, cashback);
            BindingAdaptersKt.setVisibility(this.tvCashbackValue, cashbackIsNot0);
            // The insurance count's visibility follows the insurance amount, not the count. Its
            // text comes from the count in a separate section.
            BindingAdaptersKt.setVisibility(this.tvCountOfInsurance, amountInsuranceIsNot0);
            BindingAdaptersKt.setAmountValue(this.tvTotalValue, amountOrderWithDiscounts);
            BindingAdaptersKt.setVisibility(this.viewAmountMarketingDiscount, isShowMarketingDiscount);
            BindingAdaptersKt.setVisibility(this.viewCashback, cashbackIsNot0);
        }
        // Only bit 0x10 selects this section, and no setter sets that bit. The certificate value
        // is therefore written only after invalidateAll, with a fixed amount taken from no input.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdaptersKt.setAmountValueMinus(this.tvCertificateValue, 5000);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on a goods count change or a full refresh. A null count sets null text and,
            // through safeUnbox, hides the view.
            TextViewBindingAdapter.setText(this.tvCountOfGoods, countOfGoodsToString);
            BindingAdaptersKt.setVisibility(this.tvCountOfGoods, countOfGoodsIsNot0);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Sets only the text here; this view's visibility is driven by the insurance amount in
            // the totals section.
            TextViewBindingAdapter.setText(this.tvCountOfInsurance, countOfInsurancesMCountOfInsurancesToString);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The delivery label, value and divider appear together, only when deliveryInfo is
            // non-null.
            BindingAdaptersKt.setVisibility(this.tvDelivery, deliveryInfoIsNotNull);
            BindingAdaptersKt.setVisibility(this.tvDeliveryValue, deliveryInfoIsNotNull);
            BindingAdaptersKt.setVisibility(this.viewDelivery, deliveryInfoIsNotNull);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Runs on a delivery or totals change. The adapter receives the discounted total,
            // which is 0 when totals is null, and deliveryInfo, which may be null.
            BindingAdaptersKt.setDeliveryInfo(this.tvDeliveryValue, amountOrderWithDiscounts, deliveryInfo);
        }
    }

    /**
     * No observable fields are registered, so no field-change callback ever marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
