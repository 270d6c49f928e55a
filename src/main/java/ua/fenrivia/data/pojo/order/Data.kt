package ua.fenrivia.data.pojo.order

// Where the order goes: a text address, or a location with an optional shop.
data class Data(
    val address: String?,
    val locationId: Int?,
    val shopId: Int?
)
