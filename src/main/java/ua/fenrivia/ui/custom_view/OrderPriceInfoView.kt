/*
 * Inflates an order price summary layout and fills its rows from amounts passed to showPrice or
 * showCheckoutPrice. Each entry point stores computed amounts in the public fields, works out
 * subtotals and a total, then hands each row's TextView to setPrice or setTotalPrice, which hide
 * that row's parent group when there is nothing to show. Delivery text comes from
 * checkDeliveryInfoText, which also writes deliveryPrice. The stored fields stay readable after
 * the call for code that needs the computed figures.
 */
package ua.fenrivia.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import ua.fenrivia.R
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.tools.PriceFormatTools

class OrderPriceInfoView : LinearLayout {

    /**
     * Each showPrice or showCheckoutPrice call overwrites every field below; until one runs, all
     * of them stay 0.
     */
    var fullPriceWithoutDiscount = 0
    var fullPriceWithSaleDiscount = 0
    var personalDiscountPrice = 0
    var saleDiscountPrice = 0
    var totalPriceWithoutBonus = 0
    var totalPriceWithoutPersonalBonus = 0
    var deliveryPrice = 0
    var totalPrice = 0
    var specialBonusPrice = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * This view is the root of the inflated layout, so the row ids looked up with findViewById
     * later resolve inside it; every constructor calls this.
     */
    private fun init() {
        inflate(context, R.layout.order_price_info_view, this)

    }

    /**
     * A row shows only for a positive price. Null, 0 or a negative price hides the TextView's
     * parent group and leaves its old text in place. With isDiscount a minus sign is put in front,
     * so 200 shows as -200 followed by the currency string.
     */
    private fun setPrice(textView: TextView, price: Int?, isDiscount: Boolean = false) {
        val view = textView.parent as? ViewGroup

        if (price != null && price > 0) {
            view?.isVisible = true
            val text = String.format(
                if (isDiscount) {
                    "-%s%s"
                } else {
                    "%s%s"
                },
                PriceFormatTools.formatPrice(price),
                textView.context.getString(R.string.whitespace_hrn)
            )

            textView.text = text

        } else {
            view?.isVisible = false
        }
    }

    /**
     * Unlike setPrice, a zero or negative price is still shown. Only null hides the parent group,
     * so a total of 0 appears as 0 with the currency.
     */
    private fun setTotalPrice(textView: TextView, price: Int?, isDiscount: Boolean = false) {
        val view = textView.parent as? ViewGroup

        if (price != null) {
            view?.isVisible = true
            val text = String.format(
                if (isDiscount) {
                    "-%s%s"
                } else {
                    "%s%s"
                },
                PriceFormatTools.formatPrice(price),
                textView.context.getString(R.string.whitespace_hrn)
            )

            textView.text = text

        } else {
            view?.isVisible = false
        }
    }

    fun showPrice(
        fullPrice: Int,
        salePrice: Int? = null,
        bonusPrice: Int? = null,
        specialBonusPrice: Int? = null,
        personalDiscountPrice: Int? = null,
        promoCodePrice: Int? = null,
        deliverInfo: DeliveryInfo? = null,
        totalPrice: Int? = null
    ) {
        fullPriceWithoutDiscount = fullPrice
        fullPriceWithSaleDiscount = fullPriceWithoutDiscount - (salePrice ?: 0)
        this.personalDiscountPrice = personalDiscountPrice ?: 0
        // Here salePrice is taken as the price after the sale, so the shown discount is the
        // difference: fullPrice 1000 and salePrice 800 give a "-200" row. Without it there is none.
        saleDiscountPrice = salePrice?.let { fullPriceWithoutDiscount - it } ?: 0
        this.specialBonusPrice = specialBonusPrice ?: 0
        // A supplied totalPrice is used as is. Otherwise the subtotal is the full price minus the
        // sale, personal and promo discounts, for example 1000 - 200 - 50 - 0 = 750. A negative
        // result is clamped to 0.
        totalPriceWithoutBonus = (
                totalPrice
                    ?: (fullPrice - saleDiscountPrice - (personalDiscountPrice
                    ?: 0) - (promoCodePrice ?: 0))
                )
            .let {
                if (it > 0) {
                    it
                } else {
                    0
                }
            }
        // This must run before the totals below, because checkDeliveryInfoText sets deliveryPrice
        // as a side effect; without deliverInfo there is no delivery price.
        deliveryPrice = 0
        val deliveryInfoString = deliverInfo
            ?.let { checkDeliveryInfoText(totalPriceWithoutBonus, it) }
        // Delivery is added and only the special bonus is taken off, so the regular bonus is still
        // counted in this figure.
        totalPriceWithoutPersonalBonus =
            totalPriceWithoutBonus + deliveryPrice - (specialBonusPrice ?: 0)
        // Both bonuses are taken from the clamped subtotal plus delivery, and the result is
        // clamped again: subtotal 750, delivery 100 and bonus 900 give 0, not -50.
        this.totalPrice = (totalPriceWithoutBonus + deliveryPrice - (bonusPrice ?: 0) - (specialBonusPrice
            ?: 0))
            .let {
                if (it > 0) {
                    it
                } else {
                    0
                }
            }

        // Rows show the raw arguments, except the sale row, which shows the computed difference,
        // and the total row, which shows the clamped total.
        setPrice(findViewById(R.id.fullOrderPriceTV), fullPrice)
        setPrice(findViewById(R.id.salePriceTv), saleDiscountPrice, true)
        setPrice(findViewById(R.id.discountPriceTv), personalDiscountPrice, true)
        setPrice(findViewById(R.id.promoCodePriceTv), promoCodePrice, true)
        setPrice(findViewById(R.id.bonusPriceTv), bonusPrice, true)
        setPrice(findViewById(R.id.specialBonusPriceTv), specialBonusPrice, true)
        setTotalPrice(findViewById(R.id.totalPriceTv), this.totalPrice)
        // Whether the delivery row shows depends only on deliverInfo; when it is non-null the
        // string was computed from it above.
        if (deliverInfo != null) {
            findViewById<LinearLayout>(R.id.llDelivery).isVisible = true
            findViewById<TextView>(R.id.deliveryPriceTv).text = deliveryInfoString
        } else {
            findViewById<LinearLayout>(R.id.llDelivery).isVisible = false
        }
    }

    /**
     * Follows the same flow as showPrice, but salePrice is taken as the discount amount itself,
     * and the total is not computed: the stored total comes straight from the totalPrice argument.
     */
    fun showCheckoutPrice(
        fullPrice: Int,
        salePrice: Int? = null,
        bonusPrice: Int? = null,
        specialBonusPrice: Int? = null,
        personalDiscountPrice: Int? = null,
        promoCodePrice: Int? = null,
        deliverInfo: DeliveryInfo? = null,
        totalPrice: Int? = null
    ) {
        fullPriceWithoutDiscount = fullPrice
        fullPriceWithSaleDiscount = fullPriceWithoutDiscount - (salePrice ?: 0)
        this.personalDiscountPrice = personalDiscountPrice ?: 0
        saleDiscountPrice = salePrice ?: 0
        this.specialBonusPrice = specialBonusPrice ?: 0
        totalPriceWithoutBonus = (
                totalPrice
                    ?: (fullPrice - saleDiscountPrice - (personalDiscountPrice
                    ?: 0) - (promoCodePrice ?: 0))
                )
            .let {
                if (it > 0) {
                    it
                } else {
                    0
                }
            }
        deliveryPrice = 0
        val deliveryInfoString = deliverInfo?.let { checkDeliveryInfoText(totalPriceWithoutBonus, it) }
        totalPriceWithoutPersonalBonus =
            totalPriceWithoutBonus + deliveryPrice - (specialBonusPrice ?: 0)
        // The stored total ignores delivery and bonuses. The computed subtotal and deliveryPrice
        // feed only the other stored fields and the delivery text.
        this.totalPrice = totalPrice ?: 0
        setPrice(findViewById(R.id.fullOrderPriceTV), fullPrice)
        setPrice(findViewById(R.id.salePriceTv), salePrice, true)
        setPrice(findViewById(R.id.discountPriceTv), personalDiscountPrice, true)
        setPrice(findViewById(R.id.promoCodePriceTv), promoCodePrice, true)
        setPrice(findViewById(R.id.bonusPriceTv), bonusPrice, true)
        setPrice(findViewById(R.id.specialBonusPriceTv), specialBonusPrice, true)
        // The raw argument is passed here, so a null totalPrice hides the total row even though
        // the field holds 0.
        setTotalPrice(findViewById(R.id.totalPriceTv), totalPrice)
        if (deliverInfo != null) {
            findViewById<LinearLayout>(R.id.llDelivery).isVisible = true
            findViewById<TextView>(R.id.deliveryPriceTv).text = deliveryInfoString
        } else {
            findViewById<LinearLayout>(R.id.llDelivery).isVisible = false
        }
    }

    // Delivery is free unless it is not self-pickup and the price is below the activation threshold
    private fun checkDeliveryInfoText(price: Int, deliverInfo: DeliveryInfo): String {
        var deliveryString = context.getString(R.string.free_text_label)
        val hrnString = context.getString(R.string.hrn)
        val defaultTarifs = context.getString(R.string.by_novaposhta_tarifs_text_label)
        // This is reset on every call, so a fixed price of 100 from an earlier call never carries
        // over.
        deliveryPrice = 0
        // The threshold uses integer division, so a minPriceActivated of 49999 gives 499, and a
        // price of 499 already counts as reaching it.
        deliveryString = if (deliverInfo.code != DeliveryEnum.SELF.code && price < deliverInfo.minPriceActivated / 100) {
            // Below the threshold, address delivery with id 2 shows a by-tariff label with no
            // price. Other address delivery costs a fixed 100. Any other code shows the carrier
            // tariff label and leaves deliveryPrice at 0.
            if (deliverInfo.code == DeliveryEnum.ADDRESS.code) {
                if (deliverInfo.id == 2) {
                    context.getString(R.string.by_tarifs_text_label)
                } else {
                    deliveryPrice = 100
                    "100 $hrnString"
                }
            } else {
                defaultTarifs
            }
        } else {
            deliveryString
        }
        return deliveryString
    }
}
