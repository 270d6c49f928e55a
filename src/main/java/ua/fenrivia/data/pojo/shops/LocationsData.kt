package ua.fenrivia.data.pojo.shops

// Delivery locations: top-level places, or the points inside one place.
data class LocationsData(
    val locations: ArrayList<City>? = null,
    val subLocations: ArrayList<City>? = null
)
