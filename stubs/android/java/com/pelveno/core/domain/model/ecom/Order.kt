// Stands in for the com.pelveno SDK, which is not public; only the members the app calls.
package com.pelveno.core.domain.model.ecom

import java.time.ZonedDateTime

data class Order(
    val externalOrderId: String,
    val phone: String?,
    val totalCost: Double,
    val status: OrderStatus,
    val dateTime: ZonedDateTime,
    val cartId: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val items: List<OrderItem>
) {

    class Builder(
        private val externalOrderId: String,
        private var phone: String?,
        private val totalCost: Double,
        private val status: OrderStatus,
        private val dateTime: ZonedDateTime
    ) {
        private var cartId: String? = null
        private var email: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        private var items: List<OrderItem> = emptyList()

        fun setCartId(cartId: String?) = apply { this.cartId = cartId }

        fun setEmail(email: String) = apply { this.email = email }

        fun setPhone(phone: String?) = apply { this.phone = phone }

        fun setFirstName(firstName: String) = apply { this.firstName = firstName }

        fun setLastName(lastName: String) = apply { this.lastName = lastName }

        fun setItems(items: List<OrderItem>) = apply { this.items = items }

        fun build() = Order(externalOrderId, phone, totalCost, status, dateTime, cartId, email, firstName, lastName, items)
    }
}

data class OrderItem(
    val itemExternalId: String,
    val name: String,
    val itemCategoryExternalId: String,
    val itemCount: Double,
    val itemCost: Double,
    val imageUrl: String
)

enum class OrderStatus {
    INITIALIZED
}
