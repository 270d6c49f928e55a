/*
 * Home content sections: banners, novelties, sales hits, discounts, superprice and compilation
 * strips, certificates and categories. Every list is nullable, so a missing section stays null
 * rather than empty.
 */
package ua.fenrivia.data.pojo.home

import ua.fenrivia.data.pojo.category.CategoryData

data class HomeData(
    val banners: List<Banners>? = null,
    val novelties: List<ProductListeningItem>? = null,
    val salesHits: List<ProductListeningItem>? = null,
    val discounts: List<ProductListeningItem>? = null,
    val superprice: List<Banners>? = null,
    val compilation: List<Banners>? = null,
    val certificates: List<Certificate>? = null,
    val categories: List<CategoryData>? = null
)
