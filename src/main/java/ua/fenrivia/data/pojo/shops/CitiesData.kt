/*
 * Mutable list of cities, null when absent.
 */
package ua.fenrivia.data.pojo.shops

data class CitiesData(
    var cities: ArrayList<City>? = null
)
