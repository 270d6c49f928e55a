/*
 * Builds NavDirections for the navigation actions that start at the product details screen.
 * Callers reach them only through the companion factories. Each result pairs an action id with a
 * Bundle whose keys are the argument names the destination reads, so a key changed here must also
 * change on the receiving side.
 */
package ua.fenrivia.ui.product

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ua.fenrivia.R

class ProductDetailsFragmentDirections private constructor() {
    /**
     * As a data class, two directions with equal photo and variant compare equal. productPhoto may
     * be null and is then stored in the Bundle as a null string.
     */
    private data class ActionProductDetailsFragmentToCreditTermFragment(
        val productPhoto: String?,
        val currentVariat: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_productDetailsFragment_to_creditTermFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("productPhoto", this.productPhoto)
                result.putString("currentVariat", this.currentVariat)
                return result
            }
    }

    private data class ActionProductDetailsFragmentToUnauthorizedUserDiscountDialog(
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_productDetailsFragment_to_unauthorizedUserDiscountDialog

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("productPrice", this.productPrice)
                return result
            }
    }

    /**
     * For example, userDiscount 5 and productPrice 1200 give a Bundle with userDiscount=5 and
     * productPrice=1200 under the authorized discount dialog action id.
     */
    private data class ActionProductDetailsFragmentToAuthorizedUserDiscountDialog(
        val userDiscount: Int,
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_productDetailsFragment_to_authorizedUserDiscountDialog

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("userDiscount", this.userDiscount)
                result.putInt("productPrice", this.productPrice)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
         */
        fun actionProductDetailsFragmentToProductDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailsFragment_to_productDetailsFragment)

        fun actionProductDetailsFragmentToCreditTermFragment(productPhoto: String?,
                currentVariat: String): NavDirections =
            ActionProductDetailsFragmentToCreditTermFragment(productPhoto, currentVariat)

        /**
         * Only the price is sent here, while the authorized variant below also sends the user's
         * discount.
         */
        fun actionProductDetailsFragmentToUnauthorizedUserDiscountDialog(productPrice: Int):
                NavDirections =
            ActionProductDetailsFragmentToUnauthorizedUserDiscountDialog(productPrice)

        fun actionProductDetailsFragmentToAuthorizedUserDiscountDialog(userDiscount: Int,
                productPrice: Int): NavDirections =
            ActionProductDetailsFragmentToAuthorizedUserDiscountDialog(userDiscount, productPrice)
    }
}
