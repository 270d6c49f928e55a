/*
 * Wraps the checkout fragment's handleCalculateResult as a function, so each calculated result is
 * forwarded there.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.data.pojo.checkout.CalculatedData

internal class CalculateResultHandler(private val fragment: CheckoutFragment) : (CalculatedData) -> Unit {
    override fun invoke(data: CalculatedData) {
        fragment.handleCalculateResult(data)
    }
}
