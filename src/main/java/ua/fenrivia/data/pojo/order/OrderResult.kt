/*
 * Result of an order: its Long number (0 by default), total, goods lines and payment data. Goods
 * default to an empty list and payment to null.
 */
package ua.fenrivia.data.pojo.order

import ua.fenrivia.data.pojo.cart.ParentProduct
import ua.fenrivia.data.pojo.home.Price

data class OrderResult(
    val number: Long = 0,
    val total: Int? = null,
    val goods: List<Goods> = emptyList(),
    val payment: Payment? = null
) {
    /**
     * Ordered line with name, price and parent product, defaulting to empty values.
     */
    data class Goods(
        val name: String = "",
        val categoryExternalId: Int? = null,
        val price: Price = Price(),
        val parent_product: ParentProduct = ParentProduct()
    )

    /**
     * Payment step data, with optional payment and redirect URLs.
     */
    data class Payment(
        val title: String? = null,
        val payment_url: String? = null,
        val redirect_url: String? = null
    )
}
