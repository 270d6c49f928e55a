/*
 * Delivers each list of delivery info entries to the checkout fragment's handleDeliveryInfoData as
 * a function.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.pojo.delivery.DeliveryInfo

internal class DeliveryInfoHandler(private val fragment: CheckoutFragment) : (List<DeliveryInfo>) -> Unit {
    override fun invoke(deliveryInfo: List<DeliveryInfo>) {
        fragment.handleDeliveryInfoData(deliveryInfo)
    }
}
