package ua.fenrivia.data.pojo.cart

import ua.fenrivia.data.pojo.home.Price

data class CartData(
    val cart: List<Cart> = emptyList(),
    val total: Int? = null
) {
    // Sum of the cart's prices; a line without an old price counts its current price as old.
    fun fullOrderPrice(): Price = Price(
        current = cart.sumOf { it.price.current },
        old = cart.sumOf { if (it.price.old != 0) it.price.old else it.price.current }
    )
}
