// Stands in for the com.pelveno SDK, which is not public; only the members the app calls.
package com.pelveno.core.domain.model.ecom

sealed class EcomEvent {

    data class ProductViewed(
        val product: ProductView,
        val currency: String
    ) : EcomEvent()

    data class ProductCategoryViewed(
        val productCategory: ProductCategoryView
    ) : EcomEvent()

    data class CartUpdated(
        val cartId: String,
        val products: List<ProductInCart>,
        val currency: String
    ) : EcomEvent()

    data class ProductAddedToWishlist(
        val wishlistItem: ProductView,
        val currency: String
    ) : EcomEvent()

    data class SearchRequest(
        val searchQuery: String,
        val isFound: Boolean
    ) : EcomEvent()

    data class OrderCreated(
        val order: Order,
        val currency: String
    ) : EcomEvent()
}

data class ProductView(
    val id: String,
    val price: Double,
    val available: Boolean
)

data class ProductCategoryView(
    val id: String
)

data class ProductInCart(
    val id: String,
    val amount: Int,
    val price: Double
)
