/*
 * Passes each received Profile to the checkout fragment's handleProfileMe as a function.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.pojo.profile.Profile

internal class ProfileMeHandler(private val fragment: CheckoutFragment) : (Profile) -> Unit {
    override fun invoke(data: Profile) {
        fragment.handleProfileMe(data)
    }
}
