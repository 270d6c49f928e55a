/*
 * Order delivery: method code plus the shipping destination Data.
 */
package ua.fenrivia.data.pojo.order

data class Delivery(
    val code: String,
    val shipping: Data
)
