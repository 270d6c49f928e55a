/*
 * Buyer contact details for an order, all required, plus the delivery code.
 */
package ua.fenrivia.data.pojo.order

data class ProfileOrder(
    val name: String,
    val surname: String,
    val telephoneNumber: String,
    val email: String,
    val deliveryCode: String
)
