/*
 * Shop that can be placed on a map cluster. Position comes from latitude and longitude, which
 * default to 0.0, so a shop without coordinates sits at 0,0.
 */
package ua.fenrivia.data.pojo.shops

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class Shop(
    var id: Int? = null,
    var address: String? = null,
    var status: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var isAvailable: Boolean = false,
    var schedule: Schedule = Schedule(),
    var city: City = City()
) : ClusterItem {

    /**
     * Builds a new LatLng from the current fields on every call, so later changes to latitude or
     * longitude show up.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)

    override fun getTitle(): String? = address

    /**
     * No snippet is shown for a shop marker.
     */
    override fun getSnippet(): String? = null

    data class Schedule(
        val from: String? = null,
        val to: String? = null
    )
}
