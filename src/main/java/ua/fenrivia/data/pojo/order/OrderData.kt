/*
 * Order submission: source, instance id, profile, delivery, payment, bonus and promo code. Only
 * source is required.
 */
package ua.fenrivia.data.pojo.order

data class OrderData(
    val source: String,
    val appInstanceId: String?,
    val profile: ProfileOrder?,
    val delivery: Delivery?,
    val payment: PaymentRequest?,
    val bonus: Bonus?,
    val promoCode: String?
)
