/*
 * Integer price pair. old is 0 when there is no old price.
 */
package ua.fenrivia.data.pojo.home

data class Price(
    val current: Int = 0,
    val old: Int = 0,
    val discountPercent: Int? = null
)
