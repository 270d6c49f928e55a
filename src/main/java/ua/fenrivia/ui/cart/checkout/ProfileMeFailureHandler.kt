/*
 * Forwards each Failure to the same handleFailureData on the checkout fragment that
 * OrderFailureHandler uses.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.network.exception.Failure

internal class ProfileMeFailureHandler(private val fragment: CheckoutFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        fragment.handleFailureData(failure)
    }
}
