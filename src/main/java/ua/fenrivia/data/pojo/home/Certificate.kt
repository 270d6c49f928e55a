/*
 * Certificate card with main image and categories, both nullable.
 */
package ua.fenrivia.data.pojo.home

import ua.fenrivia.data.pojo.category.CategoryData

data class Certificate(
    val id: Int = 0,
    val mainImage: String? = null,
    val categories: List<CategoryData>? = null
)
