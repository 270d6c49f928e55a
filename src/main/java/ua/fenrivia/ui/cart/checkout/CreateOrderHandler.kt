/*
 * Forwards each created order result to the checkout fragment's handleCreateOrderData as a
 * function.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.pojo.order.OrderResult

internal class CreateOrderHandler(private val fragment: CheckoutFragment) : (OrderResult) -> Unit {
    override fun invoke(data: OrderResult) {
        fragment.handleCreateOrderData(data)
    }
}
