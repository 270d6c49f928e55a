/*
 * Bonus amounts applied to an order; either may be null.
 */
package ua.fenrivia.data.pojo.order

data class Bonus(
    val sumToPayFromBonus: Int?,
    val marketingBonus: Int?
)
