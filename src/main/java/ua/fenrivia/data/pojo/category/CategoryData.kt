/*
 * Category tree node. children nests recursively and defaults to an empty list, so a leaf has no
 * children.
 */
package ua.fenrivia.data.pojo.category

data class CategoryData(
    val id: Int = 0,
    val categoryId: Int = 0,
    val categoryExternalId: Int? = null,
    val slug: String? = null,
    val name: String? = null,
    val image: String? = null,
    val children: List<CategoryData> = emptyList()
)
