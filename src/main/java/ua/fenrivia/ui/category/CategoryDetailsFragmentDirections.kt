package ua.fenrivia.ui.category

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.fenrivia.R

class CategoryDetailsFragmentDirections private constructor() {
    private data class ActionCategoryDetailsDestToUnauthorizedUserDiscountDialog(
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_category_details_dest_to_unauthorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    private data class ActionCategoryDetailsDestToAuthorizedUserDiscountDialog(
        val userDiscount: Int,
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_category_details_dest_to_authorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("userDiscount", this.userDiscount)
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    companion object {
        fun actionCategoryDetailsDestToUnauthorizedUserDiscountDialog(productPrice: Int): NavDirections =
            ActionCategoryDetailsDestToUnauthorizedUserDiscountDialog(productPrice)

        fun actionCategoryDetailsDestToAuthorizedUserDiscountDialog(userDiscount: Int, productPrice: Int): NavDirections =
            ActionCategoryDetailsDestToAuthorizedUserDiscountDialog(userDiscount, productPrice)
    }
}
