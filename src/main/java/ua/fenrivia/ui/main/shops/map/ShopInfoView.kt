/*
 * A vertical card inflated from its layout that fills address, schedule and status either from raw
 * strings or from a Shop, and can show a close button wired to a caller's action.
 */
package ua.fenrivia.ui.main.shops.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_shop_info.view.*
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.tools.Constants

/** The card of a shop on the map: address, opening hours and status. */
class ShopInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The shop the card shows, when it was shown from its marker. */
    var selectedShop: Shop? = null
        private set

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_shop_info, this)
    }

    fun showShop(title: String, from: String, to: String, status: String) {
        // Cleared first, since a card filled from plain strings has no Shop behind it.
        selectedShop = null
        shopAddressTv.text = title
        shopScheduleTv.text = context.getString(R.string.shop_schedule, from, to)
        // Any status other than the closed and pickup-point constants, empty included, shows as
        // open.
        shopStatusTv.setText(when (status) {
            Constants.STATUS_CLOSED_SHOP -> R.string.shop_status_closed
            Constants.STATUS_PICKUP_POINT -> R.string.shop_status_pickup_point
            else -> R.string.shop_status_open
        })
    }

    fun showShop(shop: Shop) {
        // Null fields become empty strings; selectedShop is set after this call because the string
        // overload clears it.
        showShop(shop.address.orEmpty(), shop.schedule.from.orEmpty(), shop.schedule.to.orEmpty(), shop.status.orEmpty())
        selectedShop = shop
    }

    fun showCloseButton(onClose: () -> Unit) {
        // Each call replaces the click action, and nothing in this class hides the button again.
        shopCloseBtn.visibility = View.VISIBLE
        shopCloseBtn.setOnClickListener { onClose() }
    }
}
