package ua.fenrivia.data.pojo.local

/**
 * Cached filter variant row; id is "<variant id>_<slug>", active and status are stored as 1/0.
 */
data class FilterVariantEntity(
    val id: String,
    val filterId: String,
    val variantsId: String?,
    val slug: String?,
    val active: Int,
    val status: Int,
    val selectType: String?,
    val position: Int,
    val value: String?
)
