/*
 * Routes the shops loaded by the shared presenter to the map view's own callback.
 */
package ua.fenrivia.ui.main.shops.map

import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.repository.ZolotoRemoteStore
import ua.fenrivia.ui.main.shops.ShopsPresenter

class MapPresenter(remoteStore: ZolotoRemoteStore) : ShopsPresenter<MapContract.MapView>(remoteStore) {
    override fun passShops(view: MapContract.MapView, shops: List<Shop>) = view.passShopsToMap(shops)
}
