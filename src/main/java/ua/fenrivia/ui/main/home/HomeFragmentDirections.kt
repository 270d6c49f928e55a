/*
 * Builds navigation actions from the home destination to the two discount dialogs, each packing
 * its Int values into a Bundle under fixed keys.
 */
package ua.fenrivia.ui.main.home

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.fenrivia.R

/**
 * Not instantiable; callers use the companion factories.
 */
class HomeFragmentDirections private constructor() {
    /**
     * Private, so callers see only NavDirections, and as a data class two actions with equal
     * prices compare equal.
     */
    private data class ActionHomeDestToUnauthorizedUserDiscountDialog(
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_dest_to_unauthorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The same key ProductDetailsFragment uses when it opens these dialogs itself.
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    private data class ActionHomeDestToAuthorizedUserDiscountDialog(
        val userDiscount: Int,
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_dest_to_authorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("userDiscount", this.userDiscount)
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    companion object {
        /**
         * Returns the action typed as NavDirections, ready for NavController.navigate.
         */
        fun actionHomeDestToUnauthorizedUserDiscountDialog(productPrice: Int): NavDirections =
            ActionHomeDestToUnauthorizedUserDiscountDialog(productPrice)

        fun actionHomeDestToAuthorizedUserDiscountDialog(userDiscount: Int, productPrice: Int): NavDirections =
            ActionHomeDestToAuthorizedUserDiscountDialog(userDiscount, productPrice)
    }
}
