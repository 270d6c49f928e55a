/*
 * Product variant: id, sku, size, weight and price. Size wraps only a title.
 */
package ua.fenrivia.data.pojo.products

import ua.fenrivia.data.pojo.home.Price

data class Variants(
    val id: Int = 0,
    val sku: String? = null,
    val size: Size? = null,
    val weight: String? = null,
    val price: Price? = null
) {
    data class Size(
        val title: String? = null
    )
}
