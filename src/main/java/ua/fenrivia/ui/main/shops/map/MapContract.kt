/*
 * Adds the map's shop callback to the shared shops view callbacks.
 */
package ua.fenrivia.ui.main.shops.map

import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.ui.main.shops.ShopsPresenter

interface MapContract {
    interface MapView : ShopsPresenter.ShopsView {
        fun passShopsToMap(shops: List<Shop>)
    }
}
