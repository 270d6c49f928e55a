/*
 * Turns each Shop cluster item into a map marker whose icon is a drawable drawn into a bitmap: the
 * red indicator when status equals STATUS_CLOSED_SHOP and the regular location icon for every
 * other status. The marker's title is the shop's address. Clusters themselves are left to
 * DefaultClusterRenderer.
 */
package ua.fenrivia.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.Shop

/** Draws a shop as a pin by its status: closed shops red, open shops and pickup points in the shop colour. */
class CustomClusterRenderer(private val context: Context?, map: GoogleMap?, clusterManager: ClusterManager<Shop>?) :
    DefaultClusterRenderer<Shop>(context, map, clusterManager) {

    /**
     * Runs before each single item's marker is added, so the options set here decide how it looks.
     */
    override fun onBeforeClusterItemRendered(item: Shop, markerOptions: MarkerOptions) {
        // The context and the drawable must be non-null here; the !! throws otherwise.
        val drawable = ContextCompat.getDrawable(context!!,
            if (item.status == Constants.STATUS_CLOSED_SHOP) R.drawable.ic_shop_loc_indicator_red else R.drawable.ic_shop_location_icon)!!
        // The bitmap takes the drawable's intrinsic size, so a 48x64 drawable gives a 48x64 pin.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        // A drawable draws nothing without bounds, so they are set to fill the whole bitmap.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(item.address)
    }
}
