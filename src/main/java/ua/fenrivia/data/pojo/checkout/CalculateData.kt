/*
 * Input for a checkout calculation: promo code, bonus amounts and the required paymentType.
 */
package ua.fenrivia.data.pojo.checkout

data class CalculateData(
    val promoCode: String?,
    val sumToPayFromBonus: Int?,
    val marketingBonus: Int?,
    val paymentType: String
)
