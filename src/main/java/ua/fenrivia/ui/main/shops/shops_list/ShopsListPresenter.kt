/*
 * Routes the shops the shared presenter loads, after any city filtering, to the list view's own
 * callback.
 */
package ua.fenrivia.ui.main.shops.shops_list

import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.repository.ZolotoRemoteStore
import ua.fenrivia.ui.main.shops.ShopsPresenter

class ShopsListPresenter(remoteStore: ZolotoRemoteStore) : ShopsPresenter<ShopsListContract.ShopsListView>(remoteStore) {
    override fun passShops(view: ShopsListContract.ShopsListView, shops: List<Shop>) = view.passShopsToList(shops)
}
