/*
 * Receives the payment list's row taps and credit month choices.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.pojo.payment.PaymentsItem

interface OnPaymentsViewClickListener {
    fun onClickMain(item: PaymentsItem)
    fun onChangeCurrentMonth(item: PaymentsItem, currentMonth: Int)
}
