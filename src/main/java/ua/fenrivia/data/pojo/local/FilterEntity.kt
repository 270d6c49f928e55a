package ua.fenrivia.data.pojo.local

/**
 * Cached filter row; isActive is 1 for filters stored from a search.
 */
data class FilterEntity(
    val id: String,
    val type: String?,
    val title: String,
    val max: Int,
    val min: Int,
    val minPrice: Int,
    val maxPrice: Int,
    val position: Int = 0,
    val isActive: Int = 0
)
