package ua.fenrivia.data.pojo.payment

data class PaymentData(
    val payments: List<Payment>? = null
) {
    data class Payment(
        val code: String = "",
        val title: String? = null,
        val description: String? = null,
        val credit: Credit? = null
    )

    // Terms of a credit payment: its commission and the month counts offered.
    data class Credit(
        val commission: Double? = null,
        val months: List<Int>? = null
    )
}
