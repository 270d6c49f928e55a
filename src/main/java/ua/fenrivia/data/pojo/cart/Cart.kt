/*
 * One cart line. Price and parent product default to empty objects, and insurances stay null when
 * none is offered.
 */
package ua.fenrivia.data.pojo.cart

import ua.fenrivia.data.pojo.home.Price
import ua.fenrivia.data.pojo.products.Insurances

data class Cart(
    val id: Int = 0,
    val sku: String? = null,
    val name: String? = null,
    val image: String? = null,
    val size: String? = null,
    val price: Price = Price(),
    val parent_product: ParentProduct = ParentProduct(),
    val insurances: Insurances? = null
)
