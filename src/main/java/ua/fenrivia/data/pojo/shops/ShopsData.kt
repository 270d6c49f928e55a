/*
 * Shops list, null when absent.
 */
package ua.fenrivia.data.pojo.shops

data class ShopsData(
    val shops: List<Shop>? = null
)
