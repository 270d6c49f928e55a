/*
 * Function wrapper that asks the checkout fragment to fetch delivery info data.
 */
package ua.fenrivia.ui.cart.checkout

internal class DeliveryInfoDataHandler(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.getDeliveryInfoData()
    }
}
