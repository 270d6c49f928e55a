package ua.fenrivia.data.pojo.credit

// Credit chosen on a product card: lender code and month count.
data class CreditStorage(
    val productId: Int = 0,
    val creditCode: String? = null,
    val creditMonth: Int = 0
)
