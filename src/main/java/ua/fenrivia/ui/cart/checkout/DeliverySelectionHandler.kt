/*
 * Function wrapper that triggers the checkout fragment's delivery selection action.
 */
package ua.fenrivia.ui.cart.checkout

internal class DeliverySelectionHandler(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.onDeliverySelectionAction()
    }
}
