package ua.fenrivia.data.pojo.local

/**
 * Cached category row; parentId 0 marks a top-level category.
 */
data class CategoryEntity(
    val id: Int,
    val slug: String?,
    val name: String,
    val image: String?,
    val parentId: Int
)
