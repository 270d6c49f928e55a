package ua.fenrivia.data.pojo.filter

import java.io.Serializable

// Not a data class: filters are mutated while used as HashMap keys, so identity equality is kept.
class Filter(
    val id: String? = null,
    val type: String? = null,
    val title: String = "",
    val min: Int = 0,
    val max: Int = 0,
    var minPrice: Int = 0,
    var maxPrice: Int = 0,
    var variants: List<FilterVariant> = emptyList()
) : Serializable
