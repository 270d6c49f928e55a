/*
 * Chosen payment type with optional months and card data and a description.
 */
package ua.fenrivia.data.pojo.order

data class PaymentRequest(
    val type: String,
    val data: Data?,
    val description: String? = null
) {
    data class Data(
        val months: String,
        val card: String?
    )
}
