/*
 * Parent product reference, with id 0 and an empty sku by default.
 */
package ua.fenrivia.data.pojo.cart

data class ParentProduct(
    val id: Int = 0,
    val sku: String = ""
)
