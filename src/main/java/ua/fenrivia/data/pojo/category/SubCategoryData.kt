/*
 * Subcategory content. bestsellers defaults to empty, while banners and novelties stay null when
 * absent.
 */
package ua.fenrivia.data.pojo.category

import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.home.ProductListeningItem

data class SubCategoryData(
    val category: CategoryData? = null,
    val bestsellers: List<ProductListeningItem> = emptyList(),
    val banners: List<Banners>? = null,
    val novelties: List<ProductListeningItem>? = null
)
