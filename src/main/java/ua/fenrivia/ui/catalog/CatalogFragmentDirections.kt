package ua.fenrivia.ui.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.fenrivia.R

class CatalogFragmentDirections private constructor() {
    private data class ActionCatalogFragmentToUnauthorizedUserDiscountDialog(
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogFragment_to_unauthorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    private data class ActionCatalogFragmentToAuthorizedUserDiscountDialog(
        val userDiscount: Int,
        val productPrice: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogFragment_to_authorizedUserDiscountDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("userDiscount", this.userDiscount)
            result.putInt("productPrice", this.productPrice)
            return result
        }
    }

    companion object {
        fun actionCatalogFragmentToUnauthorizedUserDiscountDialog(productPrice: Int): NavDirections =
            ActionCatalogFragmentToUnauthorizedUserDiscountDialog(productPrice)

        fun actionCatalogFragmentToAuthorizedUserDiscountDialog(userDiscount: Int, productPrice: Int): NavDirections =
            ActionCatalogFragmentToAuthorizedUserDiscountDialog(userDiscount, productPrice)
    }
}
