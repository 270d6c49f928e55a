/*
 * Delivery method with code, type, texts and minPriceActivated, which is 0 when absent.
 */
package ua.fenrivia.data.pojo.delivery

data class DeliveryInfo(
    val id: Int = 0,
    val code: String = "",
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val minPriceActivated: Int = 0
)
