package ua.fenrivia.data.pojo.products

// Order amounts from which delivery is free, per delivery service.
data class FreeDelivery(
    val courierKiev: Int = 0,
    val novaPoshta: Int = 0
)
