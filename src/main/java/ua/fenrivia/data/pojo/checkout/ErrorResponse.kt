/*
 * Error text with title and detail, both empty by default.
 */
package ua.fenrivia.data.pojo.checkout

data class ErrorResponse(
    val title: String = "",
    val detail: String = ""
)
