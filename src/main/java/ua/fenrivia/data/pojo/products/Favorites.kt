/*
 * Favourite products list, empty by default.
 */
package ua.fenrivia.data.pojo.products

import ua.fenrivia.data.pojo.home.Price
import ua.fenrivia.data.pojo.home.ProductListeningItem

data class Favorites(
    val favoriteList: List<FavoriteItem> = emptyList()
) {
    /**
     * Favourite product. It mirrors ProductListeningItem's fields but adds availability and uses a
     * non-null Price with zeros by default.
     */
    data class FavoriteItem(
        val id: Int? = null,
        val sku: String = "",
        val name: String? = null,
        val mainImage: String? = null,
        val isFavorite: Boolean = false,
        val availability: Boolean = false,
        val price: Price = Price(),
        val labels: List<ProductListeningItem.Label>? = null,
        val credits: ProductListeningItem.Credits? = null
    )
}
