package ua.fenrivia.data.pojo

// "Tell about a present": the product and who should hear about it from whom.
data class TellAboutPresentData(
    val productId: Int,
    val productImg: String?,
    val recipientName: String,
    val recipientEmail: String,
    val recipientPhone: String?,
    val senderName: String,
    val senderEmail: String?,
    val senderPhone: String?
)
