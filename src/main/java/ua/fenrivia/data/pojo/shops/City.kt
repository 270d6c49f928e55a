/*
 * City with id, title and its shops, which may be null.
 */
package ua.fenrivia.data.pojo.shops

data class City(
    var id: Int = 0,
    var title: String = "",
    var shops: List<Shop>? = null
)
