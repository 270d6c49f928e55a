package ua.fenrivia.data.pojo.products

import ua.fenrivia.data.pojo.category.CategoryData
import ua.fenrivia.data.pojo.home.ProductListeningItem

// Product card; read by the product screen.
data class ProductDetailsData(
    val id: Int = 0,
    val sku: String = "",
    val name: String? = null,
    val description: String? = null,
    val url: String? = null,
    val images: ArrayList<String>? = null,
    val isFavorite: Boolean = false,
    val availability: Boolean = false,
    val labels: List<ProductListeningItem.Label>? = null,
    val variants: List<Variants>? = null,
    val specificationsShort: List<SpecificationsShortItem>? = null,
    val properties: List<Properties>? = null,
    val insurances: Insurances? = null,
    val freeDelivery: FreeDelivery? = null,
    val credits: ProductListeningItem.Credits? = null,
    val categories: List<CategoryData>? = null
)
