/*
 * Result of a checkout calculation: insurance amounts for each goods line, totals that default to
 * zeros, promo and bonus flags, and an optional error.
 */
package ua.fenrivia.data.pojo.checkout

data class CalculatedData(
    val goods: List<Goods>? = null,
    val totals: CalculateTotals = CalculateTotals(),
    val promocodHave: Boolean = false,
    val statusBonus: Boolean = false,
    val statusPromoBonus: Boolean = false,
    val amountPromoBonus: Int = 0,
    val error: ErrorResponse? = null
) {
    /**
     * Insurance amounts for the line identified by artikul.
     */
    data class Goods(
        val artikul: String? = null,
        val insuranceLoss: Int? = null,
        val insuranceReturnShipping: Int? = null
    )
}
