/*
 * Data-binding adapters that turn view-model values into view state for XML layouts: visibility,
 * margins, tints, images chosen by URL or code, formatted prices and amounts, text-input hints,
 * errors and icons, and insurance selection states. Data binding calls each top-level extension
 * function whenever a bound attribute changes, and the functions share no state. Price adapters
 * pass values to PriceFormatTools, some after dividing by 100 and some without. The
 * moveCursorToEnd and requestFocus pairs act as one-shot commands: the binding adapter acts on a
 * non-null command, then fires the inverse listener, and the inverse adapter's null is written
 * back into the two-way bound property.
 */
package ua.fenrivia.ui.base

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.math.roundToInt

import ua.fenrivia.R
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.data.pojo.products.Insurances
import ua.fenrivia.tools.PriceFormatTools
import ua.fenrivia.ui.base.input.MoveCursorToEnd
import ua.fenrivia.ui.base.input.RequestFocus

/**
 * false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
 */
@BindingAdapter("visibility")
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * With requireAll = false, any margin attribute missing from the layout arrives as 0, so all four
 * margins are overwritten on every call. The view's layoutParams must be MarginLayoutParams, or
 * the cast throws.
 */
@BindingAdapter("marginBottom", "marginEnd", "marginStart", "marginTop", requireAll = false)
fun View.setMargin(
        marginBottom: Int,
        marginEnd: Int,
        marginStart: Int,
        marginTop: Int
) {
    (this.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            marginStart,
            marginTop,
            marginEnd,
            marginBottom
    )
}

@BindingAdapter("tintList")
fun View.setTintList(color: String?) {
    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
    // IllegalArgumentException on other text. A null colour leaves the current tint in place.
    color?.let{ setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it))) }
}

@BindingAdapter(value = ["image"])
fun ImageView.setImage(url: String?) {
    // A null URL leaves whatever image the view already shows.
    if (url != null) {
        // SVG images are not loaded
        if (!url.contains(".svg")) {
            // The placeholder drawable shows until Glide finishes loading, and Glide.with(this)
            // ties the request to this view.
            Glide.with(this).load(url).placeholder(R.drawable.placeholder_listning).into(this)
        }
    }
}

@BindingAdapter(value = ["imageWithCode"])
fun AppCompatImageView.setImageWithOutVisibility(code: String?) {
    code?.let {
        // These are the same seven codes that paymentCreditPart makes visible. A null or unknown
        // code leaves the current image unchanged.
        when (code) {
            "credit_globus_plus" -> setImageResource(R.drawable.ic_credit_globus_plus)
            "credit_alfabank" -> setImageResource(R.drawable.ic_alfabank_color)
            "otp_bank" -> setImageResource(R.drawable.ic_credit_otp_bank)
            "credit_abank" -> setImageResource(R.drawable.ic_a_bank_color)
            "credit_privat_instant_installment" -> setImageResource(R.drawable.ic_credit_privat_instant_installment)
            "monobank" -> setImageResource(R.drawable.ic_credit_monobank)
            "credit_privat_bank" -> setImageResource(R.drawable.ic_credit_privat_bank)
        }
    }
}

@BindingAdapter("price")
fun TextView.setPrice(price: Int?) {
    // The price is in hundredths and integer division truncates, so 12999 is shown as
    // formatPrice(129). Compare setAmountValue, which formats its value without dividing.
    price?.let { text = PriceFormatTools.formatPrice(it / 100) }
}

@BindingAdapter("amountValue")
fun AppCompatTextView.setAmountValue(amount: Int?) {
    amount?.let{ text = resources.getString(R.string.amount_value, PriceFormatTools.formatPrice(it)) }
}

@BindingAdapter("amountValueMinus")
fun AppCompatTextView.setAmountValueMinus(amount: Int?) {
    amount?.let{
        // Zero uses the plain amount_value format, so it is shown without a minus sign. Any other
        // value uses the minus format.
        if (it == 0) text = resources.getString(R.string.amount_value, PriceFormatTools.formatPrice(it))
        else text = resources.getString(R.string.amount_value_minus, PriceFormatTools.formatPrice(it))
    }
}

@BindingAdapter("amountValuePlus")
fun AppCompatTextView.setAmountValuePlus(amount: Int?) {
    amount?.let{
        // As in setAmountValueMinus, zero gets the unsigned format and any other value gets the
        // plus format.
        if (it == 0) text = resources.getString(R.string.amount_value, PriceFormatTools.formatPrice(it))
        else text = resources.getString(R.string.amount_value_plus, PriceFormatTools.formatPrice(it))
    }
}

@BindingAdapter("amountOrderWithDiscounts", "deliveryInfo", requireAll = false)
fun AppCompatTextView.setDeliveryInfo(amountOrderWithDiscounts: Int?, deliveryInfo: DeliveryInfo?) {
    // Either attribute may still be null while binding runs, since requireAll is false. Until both
    // are set, the text is left as it is.
    if (amountOrderWithDiscounts != null && deliveryInfo != null) {
        // Delivery with the SELF code is free whatever the order amount is.
        text = if (deliveryInfo.code == DeliveryEnum.SELF.code) {
            resources.getString(R.string.free_text_label)
        } else if (amountOrderWithDiscounts >= deliveryInfo.minPriceActivated / 100) {
            resources.getString(R.string.free_text_label)
         } else {
            // ADDRESS delivery gets the by_tarifs label, and any other non-free code gets the Nova
            // Poshta tariffs label.
            if (deliveryInfo.code == DeliveryEnum.ADDRESS.code) resources.getString(R.string.by_tarifs_text_label) else resources.getString(R.string.by_novaposhta_tarifs_text_label)
        }
    }
}

@BindingAdapter("percent")
fun AppCompatTextView.setPercent(percent: Double?) {
    // Non-zero values use Double.toString, so 1.5 shows as "1.5" and 2.0 as "2.0" before the
    // percent string.
    percent?.let{ text = if (it == 0.0) "0" + resources.getString(R.string.percent) else it.toString() + resources.getString(R.string.percent) }
}

@BindingAdapter("currentPrice", "commission", "currentMonth", requireAll = false)
fun AppCompatTextView.setMonthCost(currentPrice: Int?, commission: Double?, currentMonth: Int?) {
    // Any null attribute returns early and keeps the previous text.
    currentPrice?: return
    commission?: return
    currentMonth?: return
    // Worked example: currentPrice 1200000, commission 150.0 and currentMonth 12 give (1200000 *
    // 0.015 = 18000, plus 1200000 / 12 = 100000) / 100, so 1180 goes to formatPrice. currentMonth
    // must be above zero. With zero the quotient is infinite and roundToInt clamps it, or throws
    // when currentPrice is also zero and the sum is NaN.
    text = resources.getString(R.string.on_monthly_price, PriceFormatTools.formatPrice((((currentPrice * (commission / 100 / 100) + currentPrice.toDouble() / currentMonth) / 100).roundToInt()))).toString()
}

@BindingAdapter("currentPrice2", "commission2", "currentMonth2", requireAll = false)
fun AppCompatTextView.setMonthCost2(currentPrice: Int?, commission: Double?, currentMonth: Int?) {
    currentPrice?: return
    commission?: return
    currentMonth?: return
    // Uses the same formula as setMonthCost but without the final division by 100. With 1200000,
    // 150.0 and 12, the value 118000 goes to formatPrice. currentMonth must again be above zero.
    text = PriceFormatTools.formatPrice(((currentPrice * (commission / 100 / 100) + currentPrice.toDouble() / currentMonth).roundToInt())).toString()
}

/**
 * For code "liqpay" the description is ignored and the google_pay_available string is shown
 * instead.
 */
@BindingAdapter("code", "description", requireAll = false)
fun AppCompatTextView.setPaymentListItemDescription(code: String, description: String){
    // Only the "&nbsp;" entity is converted, into a real non-breaking space. Other HTML entities
    // stay as text.
    text = if (code == "liqpay") resources.getString(R.string.google_pay_available) else description.replace("&nbsp;","\u00a0")
}

@BindingAdapter("creditActive", "creditCode", requireAll = false)
fun View.paymentCreditPart(creditActive: Boolean, creditCode: String) {
    // Visible only when credit is active and the code is one of the seven that
    // setImageWithOutVisibility has a logo for.
    visibility =
        if (creditActive && creditCode == "monobank"
                || creditActive && creditCode == "credit_privat_bank"
                || creditActive && creditCode == "credit_privat_instant_installment"
                || creditActive && creditCode == "credit_alfabank"
                || creditActive && creditCode == "credit_globus_plus"
                || creditActive && creditCode == "otp_bank"
                || creditActive && creditCode == "credit_abank"
        ) View.VISIBLE else View.GONE
}

@BindingAdapter("creditActiveCard", "creditCodeCard", requireAll = false)
fun View.paymentCreditCardPart(creditActive: Boolean, creditCode: String) {
    // Unlike paymentCreditPart, only the credit_alfabank code can make this part visible.
    visibility =
        if (creditActive && creditCode == "credit_alfabank") View.VISIBLE else View.GONE
}

@BindingAdapter("textInt")
fun AppCompatTextView.setTextInt(textInt: Int?) {
    // Converting to String first keeps setText from treating the Int as a string resource id.
    textInt?.let { text = it.toString() }
}

@BindingAdapter("hintId")
fun TextInputLayout.setHintId(@StringRes hintId: Int) {
    // 0 means no resource and clears the hint. Any other value must be a valid string resource id,
    // or getString throws Resources.NotFoundException.
    hint = if(hintId == 0) null else resources.getString(hintId)
}

@BindingAdapter("error")
fun TextInputLayout.setError(@StringRes errorId: Int) {
    // 0 sets a null error, which removes the error message. Other values are looked up as string
    // resources.
    error = if(errorId == 0) null else resources.getString(errorId)
}

@BindingAdapter("inputType")
fun TextInputLayout.setInputType(inputType: Int) {
    // The input type goes to the inner EditText. If the layout has no EditText yet, the call does
    // nothing.
    editText?.inputType = inputType
}

@BindingAdapter("iconMode", "iconDrawable", requireAll = false)
fun TextInputLayout.setEndIcon(endIconMode: Int?, endIconDrawable: Int?) {
    // A null mode leaves the end icon untouched.
    endIconMode?.let {
        this.endIconMode = it
        // The drawable resource is applied only in custom mode. A drawable bound together with any
        // other mode is ignored.
        if (it == TextInputLayout.END_ICON_CUSTOM && endIconDrawable != null) {
            setEndIconDrawable(endIconDrawable)
        }
    }
}

@BindingAdapter(value = ["moveCursorToEnd", "moveCursorToEndAttrChanged"], requireAll = false)
fun TextInputEditText.doMoveCursorToNext(command: MoveCursorToEnd?, onChanged: InverseBindingListener?) {
    if(command != null) {
        // If the field has no text, neither the cursor move nor the listener call happens, so the
        // command stays set in the bound property.
        text?.let {
            setSelection(it.length)
            // onChange makes data binding read notifyCursorMovedToNext. That writes null back into
            // the property, so a later command triggers again and a rebind does not repeat the
            // move.
            onChanged?.onChange()
        }
    }
}

@InverseBindingAdapter(attribute = "moveCursorToEnd", event = "moveCursorToEndAttrChanged")
fun TextInputEditText.notifyCursorMovedToNext(): MoveCursorToEnd? {
    // Always returns null, which is the reset value for the one-shot cursor command.
    return null
}

@BindingAdapter(value = ["requestFocus", "requestFocusAttrChanged"], requireAll = false)
fun TextInputEditText.doRequestFocus(command: RequestFocus?, attrChange: InverseBindingListener?) {
    if(command != null) {
        clearFocus()
        requestFocus()
        // Reports the change so that notifyFocusRequested's null clears the command, as with
        // moveCursorToEnd.
        attrChange?.onChange()
    }
}

@InverseBindingAdapter(attribute = "requestFocus", event = "requestFocusAttrChanged")
fun View.notifyFocusRequested(): RequestFocus? {
    // Declared on View, so this null reset serves the requestFocus attribute for the
    // TextInputEditText adapter above.
    return null
}

@BindingAdapter("textColorEnabled")
fun TextInputLayout.setTextColorEnabled(enabled: Boolean) {
    // Only the inner EditText's text colour changes: charcoal_grey when enabled and its 40 variant
    // otherwise. The layout's enabled state is not touched.
    if(enabled) {
        editText?.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
    } else {
        editText?.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey_40))
    }
}

@BindingAdapter("drawable")
fun AppCompatImageView.setDrawable(drawable: Int?) {
    // A null value keeps the current image. A non-null value must be a drawable resource id.
    drawable?.let { setImageResource(it) }
}

@BindingAdapter("actionListener")
fun TextInputEditText.setKeyListener(actionListener: TextView.OnEditorActionListener?) {
   // When the field has no KeyListener, the action listener is not set and any earlier one stays
   // attached.
   if (keyListener != null) setOnEditorActionListener(actionListener)
}


@BindingAdapter("priceHrn")
fun TextView.setPriceHrn(priceHrn: Int?) {
    // The value is printed whole, with no division by 100 and no PriceFormatTools formatting, so
    // 1500 becomes "1500 " followed by the hrn string.
    priceHrn?.let { text = String.format("%d %s", it, resources.getString(R.string.hrn)) }
}

@BindingAdapter("percentValue")
fun AppCompatTextView.setPercentValue(percent: Int?) {
    // The Int is printed as is, so 15 gives "15" followed by the percent string.
    percent?.let{ text = it.toString() + resources.getString(R.string.percent) }
}

/**
 * "code" is also an attribute of the payment description adapter. Data binding picks this one for
 * AppCompatImageView targets, and an unknown code leaves the image unchanged.
 */
@BindingAdapter("code")
fun AppCompatImageView.setSpecificationsShortImage(code: String?){
    code?.let {
        when(it){
            "haracteristica_bril"   -> setImageResource(R.drawable.ic_haracteristica_bril)
            "vid_metala_proba"      -> setImageResource(R.drawable.ic_vid_metala_proba)
            "weight_product"        -> setImageResource(R.drawable.ic_weight)
            "vstavka"               -> setImageResource(R.drawable.ic_vstavka)
            "color_metal"           -> setImageResource(R.drawable.ic_color_metal)
        }
    }
}

@BindingAdapter(value = ["ivInsuranceChoiceStateLossNotAvailable",
                         "ivInsuranceChoiceStateReturnShippingNotAvailable",
                         "ivInsurancesOpen"], requireAll = true)
fun AppCompatImageView.setImageViewInsuranceChoiceState(insuranceLossNotAvailable: Boolean?,
                                                        insuranceReturnShippingNotAvailable: Boolean?,
                                                        insurancesOpen: Boolean?) {
    // Until all three values are known, the disabled icon is shown.
    if(insuranceLossNotAvailable != null && insuranceReturnShippingNotAvailable != null && insurancesOpen != null) {
        // The open state wins over availability. Otherwise, either insurance being unavailable
        // gives the disabled icon, and the active icon appears only when both are available.
        when {
            insurancesOpen                                              -> setImageResource(R.drawable.ic_insurance_open)
            insuranceLossNotAvailable && insuranceReturnShippingNotAvailable ->
                                                                           setImageResource(R.drawable.ic_insurance_disable)
            insuranceLossNotAvailable                                   -> setImageResource(R.drawable.ic_insurance_disable)
            insuranceReturnShippingNotAvailable                         -> setImageResource(R.drawable.ic_insurance_disable)
            else                                                        -> setImageResource(R.drawable.ic_insurance_active)
        }
    }else{
        setImageResource(R.drawable.ic_insurance_disable)
    }
}

@BindingAdapter(value = ["tvInsuranceChoiceStateLossNotAvailable",
                         "tvInsuranceChoiceStateReturnShippingNotAvailable",
                         "tvInsurancesOpen"], requireAll = true)
fun AppCompatTextView.setTextViewInsuranceChoiceState(insuranceLossNotAvailable: Boolean?,
                                                      insuranceReturnShippingNotAvailable: Boolean?,
                                                      insurancesOpen: Boolean?) {
    // Null inputs show the insurance_disable string, which is different from the text used in any
    // of the known states.
    if(insuranceLossNotAvailable != null && insuranceReturnShippingNotAvailable != null && insurancesOpen != null) {
        when {
            // While open, the colour is always grey_insurance, and the text still reflects how
            // many insurances are unavailable.
            insurancesOpen                                              -> {
                setTextColor(ContextCompat.getColor(context, R.color.grey_insurance))
                text =  when {
                    insuranceLossNotAvailable && insuranceReturnShippingNotAvailable ->
                                                                           resources.getString(R.string.insurance_2_disable)
                    insuranceLossNotAvailable                               -> resources.getString(R.string.insurance_1_disable)
                    insuranceReturnShippingNotAvailable                     -> resources.getString(R.string.insurance_1_disable)
                    else                                                    -> resources.getString(R.string.insurance_choice)
                }
            }
            // When closed, unavailable states use grapefruit, and only the fully available state
            // uses bluegreen with the choice text.
            insuranceLossNotAvailable && insuranceReturnShippingNotAvailable -> {
                                                                        setTextColor(ContextCompat.getColor(context, R.color.grapefruit))
                                                                        text = resources.getString(R.string.insurance_2_disable)
                                                                      }
            insuranceLossNotAvailable                                   -> {
                                                                        setTextColor(ContextCompat.getColor(context, R.color.grapefruit))
                                                                        text = resources.getString(R.string.insurance_1_disable)
                                                                      }
            insuranceReturnShippingNotAvailable                         -> {
                                                                        setTextColor(ContextCompat.getColor(context, R.color.grapefruit))
                                                                        text = resources.getString(R.string.insurance_1_disable)
                                                                      }
            else                                                        -> {
                                                                        setTextColor(ContextCompat.getColor(context, R.color.bluegreen))
                                                                        text = resources.getString(R.string.insurance_choice)
                                                                      }
        }
    }else{
        setTextColor(ContextCompat.getColor(context, R.color.grapefruit))
        text = resources.getString(R.string.insurance_disable)
    }
}

@BindingAdapter("onCheckBoxValueChanged")
fun AppCompatCheckBox.setCheckBoxValueChanged(onChangedListener: CheckBoxChangedListener){
    // A CompoundButton holds a single OnCheckedChangeListener, so this replaces any listener set
    // earlier on the box.
    setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean -> onChangedListener.onChanged(isChecked) }
}

@BindingAdapter("insuranceItemPrice")
fun AppCompatTextView.setInsurancePrice(insurance: Insurances.InsuranceItem?){
    // A null insurance or a null priceFormat shows the not-available text. Otherwise the formatted
    // price gets a "+", so "50" becomes "+50".
    text = insurance?.priceFormat?.let { "+$it" }?: kotlin.run { resources.getString(R.string.insurance_not_available) }
}

@BindingAdapter(value = ["insuranceItemPriceWithCheck",
                         "insuranceNotAvailable"], requireAll = true)
fun AppCompatTextView.setInsuranceItemPriceWithCheck(insurance: Insurances.InsuranceItem?, insuranceNotAvailable: Boolean?){
    text = insurance?.priceFormat?.let {
        // Only an explicit false shows the price. Both true and null show the not-available text.
        when (insuranceNotAvailable) {
            false -> {
                "+$it"
            }
            else -> resources.getString(R.string.insurance_not_available)
        }
    }?: kotlin.run { resources.getString(R.string.insurance_not_available) }
}

@BindingAdapter(value = ["counterInsuranceLoss",
                         "counterInsuranceReturnShipping"], requireAll = true)
fun AppCompatImageView.setCounterInsurances(insuranceLossEnabled: Boolean?, insuranceReturnShippingEnabled: Boolean?){
    // The icon tracks how many insurances are enabled: both give ic_insurance_2 and one gives
    // ic_insurance_1. None, or any null, hides the view, and in that case the image is not
    // changed.
    visibility = when {
        insuranceLossEnabled == null || insuranceReturnShippingEnabled == null  -> View.GONE
        insuranceLossEnabled && insuranceReturnShippingEnabled                  -> {
            setImageResource(R.drawable.ic_insurance_2)
            View.VISIBLE
        }
        insuranceLossEnabled                                                    -> {
            setImageResource(R.drawable.ic_insurance_1)
            View.VISIBLE
        }
        insuranceReturnShippingEnabled                                          -> {
            setImageResource(R.drawable.ic_insurance_1)
            View.VISIBLE
        }
        else -> View.GONE
    }
}

@BindingAdapter(value = ["arrowInsuranceLossNotAvailable",
                         "arrowInsuranceReturnShippingNotAvailable"], requireAll = true)
fun AppCompatImageView.setArrowInsurances(insuranceLossNotAvailable: Boolean?, insuranceReturnShippingNotAvailable: Boolean?){
    // The arrow is hidden only when both insurances are unavailable. Every other case shows it,
    // including when either value is null.
    visibility = when {
        insuranceLossNotAvailable == null || insuranceReturnShippingNotAvailable == null    -> View.VISIBLE
        insuranceLossNotAvailable && insuranceReturnShippingNotAvailable                    -> View.GONE
        !insuranceLossNotAvailable                                                             -> View.VISIBLE
        !insuranceReturnShippingNotAvailable                                                   -> View.VISIBLE
        else -> View.VISIBLE
    }
}

@BindingAdapter(value = ["textCreditHandler"], requireAll = true)
fun AppCompatTextView.setTextCreditHandler(value: String?){
    // Converts "&nbsp;" like the payment description adapter does. A null value sets null text,
    // which empties the view.
    text = value?.replace("&nbsp;", "\u00a0")
}
