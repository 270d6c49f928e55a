/*
 * Supplies the argument-free navigation action from the cart to product details; the private
 * constructor leaves the companion factory as the only entry point.
 */
package ua.fenrivia.ui.cart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ua.fenrivia.R

class CartFragmentDirections private constructor() {
    companion object {
        fun actionBasketDestToProductDetailsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_basket_dest_to_productDetailsFragment)
        }
    }
}
