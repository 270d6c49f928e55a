/*
 * Hands each received PaymentData to the checkout fragment's handlePaymentData as a function.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.pojo.payment.PaymentData

internal class PaymentDataHandler(private val fragment: CheckoutFragment) : (PaymentData) -> Unit {
    override fun invoke(data: PaymentData) {
        fragment.handlePaymentData(data)
    }
}
