/*
 * Page position of a listing, with both values defaulting to 0.
 */
package ua.fenrivia.data.pojo.category

data class Pagination(
    val currentPage: Int = 0,
    val total: Int = 0
)
