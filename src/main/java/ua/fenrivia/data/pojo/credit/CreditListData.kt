/*
 * Credit options. Each has a code, and its title, commission and months may be null.
 */
package ua.fenrivia.data.pojo.credit

data class CreditListData(
    val creditList: List<Credit>? = null
) {
    data class Credit(
        val code: String = "",
        val title: String? = null,
        val commission: Double? = null,
        val months: List<Int>? = null
    )
}
