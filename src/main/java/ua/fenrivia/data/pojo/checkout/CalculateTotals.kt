/*
 * Checkout amounts as integers, each 0 when absent. They cover the full price, discounts, promo,
 * insurance, applied bonuses, the final order amount and cashback.
 */
package ua.fenrivia.data.pojo.checkout

data class CalculateTotals(
    val amountFullPrice: Int = 0,
    val amountCatalogDiscount: Int = 0,
    val amountOrder: Int = 0,
    val amountDiscont: Int = 0,
    val amountBirthdayDiscont: Int = 0,
    val amountMarketingDiscount: Int = 0,
    val amountPromo: Int = 0,
    val amountInsurance: Int = 0,
    val appliedBonus: Int = 0,
    val appliedPromoBonus: Int = 0,
    val amountOrderWithDiscounts: Int = 0,
    val cashback: Int = 0
)
