/*
 * Short specification entry: code and title, both nullable.
 */
package ua.fenrivia.data.pojo.products

data class SpecificationsShortItem(
    val code: String? = null,
    val title: String? = null
)
