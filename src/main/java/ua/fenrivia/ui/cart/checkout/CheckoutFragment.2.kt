package ua.fenrivia.ui.cart.checkout

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.Bonus
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.ui.custom_view.OrderPriceInfoView
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    private lateinit var checkoutViewModel: CheckoutViewModel
    lateinit var orderData: OrderData
    private var deliveryInfo: DeliveryInfo? = null
    private var selectedDeliveryListItem: DeliveryListItem? = null
    private var promoCode: String? = null
    private var isCommentOpen: Boolean = false

    // Credit payments need the last four card digits before the order can be created
    private fun onPayButtonClick(fragment: CheckoutFragment, view: View) {
        // Stays true unless the active payment is "credit_alfabank" without a four-character card
        // value. With no active payment the order still goes ahead.
        var isNeedToCheckDiffCard = true

        fragment.checkoutViewModel.paymentsList.find { it.active.get() }?.let { paymentsItem ->
            if (paymentsItem.code == "credit_alfabank") {
                // A null card value also fails this check, because its length is null rather than
                // 4.
                if (paymentsItem.cardValue.get()?.length != 4) {
                    paymentsItem.cardError.set(true)
                    isNeedToCheckDiffCard = false
                }
            }
        }

        if (isNeedToCheckDiffCard) {

            fragment.showProgress()
            fragment.prepareRequest()

            // Bonus values come from the latest calculation. If totals are missing, both values
            // are passed as null.
            fragment.checkoutViewModel.createOrder(
                orderData = fragment.orderData.copy(
                    bonus = Bonus(
                        fragment.viewModel.calculatedData.get()?.totals?.appliedBonus,
                        fragment.viewModel.calculatedData.get()?.totals?.appliedPromoBonus
                    )
                )
            )

        }

    }

    // Keeps the parent from intercepting touches while the comment field is focused
    private fun onCommentTouch(fragment: CheckoutFragment, v: View, event: MotionEvent): Boolean {
        val containsFocus: Boolean =
            fragment.requireView().findViewById<TextInputEditText>(R.id.commentEditText).hasFocus()

        if (containsFocus) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            // A scroll action hands interception back to the parent and consumes the event. Other
            // actions while focused keep the parent from intercepting and return false.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return false
    }

    internal fun handleCalculateResult(calculatedData: CalculatedData?) {

        requireView().findViewById<ProgressBar>(R.id.pbPromo).visibility = View.GONE

        viewModel.calculatedData.set(calculatedData)
        viewModel.countOfGoods.set(arguments?.getInt("count_of_goods") ?: 0)
        // Each insurance field counts on its own. For example, one item with both loss and
        // return-shipping insurance plus one with only loss gives 3.
        viewModel.countOfInsurances.set(
            calculatedData?.goods?.let { goodsList ->
                goodsList.fold(0) { acc, goods ->
                    var resultAcc = acc
                    if (goods.insuranceLoss != null) {
                        resultAcc += 1
                    }
                    if (goods.insuranceReturnShipping != null) {
                        resultAcc += 1
                    }
                    resultAcc
                }
            } ?: 0
        )
        viewModel.calculateTotals.set(calculatedData?.totals)

        //promo code handle logic
        if (calculatedData?.promocodHave != false) {
            // With no promo code, or an empty one, the promo UI is left as it is.
            promoCode?.let {
                if (it.isNotEmpty()) {
                    if (calculatedData?.goods != null && calculatedData.goods.isNotEmpty()) {
                        calculatedData.error?.let { error ->
                            handleNegativePromoLoading(error)
                            showDialog(error.title, error.detail)
                        } ?: run {
                            handlePositivePromoLoading(calculatedData)
                        }
                    } else {
                        cancelPromoProceedWithOutProfileMe()
                    }
                }
            }
        } else {
            cancelPromoProceedWithOutProfileMe()
        }

        //bonuses logic
        if (calculatedData?.goods != null && calculatedData.goods.isNotEmpty()) {

            // In this branch statusBonus is false. The bonus button is enabled only if some bonus
            // was already applied.
            if (calculatedData != null && !calculatedData!!.statusBonus) {

                // Zero applied bonus greys out the button, removes its plus icon and hides the
                // bonus card.
                if (calculatedData!!.totals.appliedBonus == 0) {
                    requireView().findViewById<TextView>(R.id.bonusStartInfo).alpha = 0.5f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).alpha = 0.4f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled = false

                    requireView().findViewById<TextView>(R.id.bonusesStartBtn)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    requireView().findViewById<LinearLayout>(R.id.bonusesCard)
                        .setVisibility(View.GONE)

                } else {
                    requireView().findViewById<TextView>(R.id.bonusStartInfo).alpha = 1f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).alpha = 1f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled = true
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_plus,
                            0
                        )
                }
                if (calculatedData!!.amountPromoBonus == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.GONE
                } else {
                    val tvText = getString(
                        R.string.you_can_use_some_special_bonus_string,
                        calculatedData?.amountPromoBonus
                    )
                    val tvCurrencyText = getString(
                        R.string.hrn
                    )
                    val wordToSpan: Spannable = SpannableString(tvText)

                    // This bolds the first match of the amount in the text. If the amount's digits
                    // also appear earlier in the text, the earlier match is the one that gets
                    // bolded.
                    val spanBoldStartIndex = tvText.indexOf(
                        calculatedData?.amountPromoBonus.toString(),
                        0,
                        false
                    )
                    // The bold span covers the amount, one separating character and the currency
                    // text. For example, amount 150 with a three-character currency ends at start
                    // + 3 + 1 + 3 = start + 7. This relies on the string putting the currency
                    // exactly one character after the amount.
                    val spanBoldLastIndex =
                        spanBoldStartIndex + calculatedData?.amountPromoBonus.toString().length + (tvCurrencyText.length + 1)

                    wordToSpan.setSpan(
                        StyleSpan(R.style.OpenSansBoldFS),
                        spanBoldStartIndex,
                        spanBoldLastIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    requireView().findViewById<TextView>(R.id.tvSpecialBonusText).apply {
                        setText(wordToSpan, TextView.BufferType.SPANNABLE)
                    }
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.VISIBLE
                }
            } else {
                // When statusBonus is true, the bonus button is always enabled at full opacity,
                // whatever amount is applied.
                if (calculatedData?.amountPromoBonus == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.GONE
                } else {
                    val tvText = getString(
                        R.string.you_can_use_some_special_bonus_string,
                        calculatedData?.amountPromoBonus
                    )
                    val tvCurrencyText = getString(
                        R.string.hrn
                    )
                    val wordToSpan: Spannable = SpannableString(tvText)

                    val spanBoldStartIndex = tvText.indexOf(
                        calculatedData?.amountPromoBonus.toString(),
                        0,
                        false
                    )
                    val spanBoldLastIndex =
                        spanBoldStartIndex + calculatedData?.amountPromoBonus.toString().length + (tvCurrencyText.length + 1)

                    wordToSpan.setSpan(
                        StyleSpan(R.style.OpenSansBoldFS),
                        spanBoldStartIndex,
                        spanBoldLastIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    requireView().findViewById<TextView>(R.id.tvSpecialBonusText).apply {
                        setText(wordToSpan, TextView.BufferType.SPANNABLE)
                    }
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.bonusStartInfo).alpha = 1f
                requireView().findViewById<TextView>(R.id.bonusesStartBtn).alpha = 1f
                requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled = true

            }
        } else {
            // Without goods, bonuses are cancelled and the special-bonus block is hidden.
            cancelBonusesProceed()
            setupSpecialBonusBlock(false)
        }

        hideProgress()


        // Payments are repriced with the discounted total before the list is refreshed below.
        // Reversing these two steps would show stale prices.
        calculatedData?.totals?.amountOrderWithDiscounts?.let {
            checkoutViewModel.paymentsList.forEach { paymentsItem ->
                paymentsItem.setCurrentPrice(it)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_payment_list).adapter?.notifyDataSetChanged()

        // A missing full price is shown as 0. The other values are passed through, even when null.
        requireView().findViewById<OrderPriceInfoView>(R.id.priceInfoView)
            .showCheckoutPrice(
                calculatedData?.totals?.amountFullPrice ?: 0,
                calculatedData?.totals?.amountCatalogDiscount,
                calculatedData?.totals?.appliedBonus,
                calculatedData?.totals?.appliedPromoBonus,
                calculatedData?.totals?.amountDiscont,
                calculatedData?.totals?.amountPromo,
                deliveryInfo,
                calculatedData?.totals?.amountOrderWithDiscounts
            )

        viewModel.deliveryInfo.set(deliveryInfo)

    }

    /**
     * The flag holds the state to apply on the next call, not the current one, and it flips after
     * every call. True shows the field with a close icon.
     */
    private fun checkCommentState() {
        if (isCommentOpen) {
            requireView().findViewById<TextInputLayout>(R.id.commentText).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivComment)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_close_black
                    )
                )
            isCommentOpen = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.commentText).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivComment)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_comment_open
                    )
                )
            isCommentOpen = true
        }
    }

    /**
     * The payment tab (index 2) is unlocked and the delivery tab is marked done. Payment info is
     * requested only when the selected delivery has a code.
     */
    internal fun onDeliverySelectionAction() {
        if (checkDeliverySelectionForComplete()) {
            setClickableForTabOnPosition(2, true)
            setTabChecked(1, true)
            selectTab(2)

            hideKeyboard()
            showProgress()
            selectedDeliveryListItem?.deliveryInfo?.code?.let {
                checkoutViewModel.getPaymentInfo(it)
            }
        }
    }
}
