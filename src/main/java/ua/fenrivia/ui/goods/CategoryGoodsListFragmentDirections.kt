package ua.fenrivia.ui.goods

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.fenrivia.R

class CategoryGoodsListFragmentDirections private constructor() {
    private data class ActionCategoryGoodsListFragmentToUnauthorizedUserDiscountDialog(
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_categoryGoodsListFragment_to_unauthorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    private data class ActionCategoryGoodsListFragmentToAuthorizedUserDiscountDialog(
        val userDiscount: Int,
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_categoryGoodsListFragment_to_authorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("userDiscount", this.userDiscount)
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    companion object {
        fun actionCategoryGoodsListFragmentToUnauthorizedUserDiscountDialog(productPrice: Int): NavDirections =
            ActionCategoryGoodsListFragmentToUnauthorizedUserDiscountDialog(productPrice)

        fun actionCategoryGoodsListFragmentToAuthorizedUserDiscountDialog(userDiscount: Int, productPrice: Int): NavDirections =
            ActionCategoryGoodsListFragmentToAuthorizedUserDiscountDialog(userDiscount, productPrice)
    }
}
