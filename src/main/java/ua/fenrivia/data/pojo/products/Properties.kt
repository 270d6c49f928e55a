/*
 * Product property as a name and title pair, both nullable.
 */
package ua.fenrivia.data.pojo.products

data class Properties(
    val name: String? = null,
    val title: String? = null
)
