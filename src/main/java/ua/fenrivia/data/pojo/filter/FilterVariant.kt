/*
 * One choice inside a Filter. status is its only mutable flag, and changing it changes equals and
 * hashCode.
 */
package ua.fenrivia.data.pojo.filter

import java.io.Serializable

data class FilterVariant(
    val id: String = "",
    val slug: String? = null,
    val value: String? = null,
    val active: Boolean = false,
    var status: Boolean = false,
    val selectType: String? = null
) : Serializable
