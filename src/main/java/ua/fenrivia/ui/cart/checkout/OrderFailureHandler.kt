/*
 * Forwards each Failure to the checkout fragment's handleFailureData as a function.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.network.exception.Failure

internal class OrderFailureHandler(private val fragment: CheckoutFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        fragment.handleFailureData(failure)
    }
}
