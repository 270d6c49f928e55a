/*
 * Credit option prepared for display, with a non-null month list.
 */
package ua.fenrivia.data.pojo.credit

data class CreditListItem(
    val code: String,
    val title: String?,
    val commission: Double?,
    val months: List<Int>
)

/**
 * A null month list becomes empty, so months is never null here.
 */
fun CreditListData.Credit.toCreditListItem(): CreditListItem = CreditListItem(
    code = code,
    title = title,
    commission = commission,
    months = months ?: emptyList()
)
