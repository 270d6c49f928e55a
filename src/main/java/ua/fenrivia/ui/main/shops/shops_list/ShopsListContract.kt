/*
 * Adds the list's shop callback to the shared shops view callbacks.
 */
package ua.fenrivia.ui.main.shops.shops_list

import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.ui.main.shops.ShopsPresenter

interface ShopsListContract {
    interface ShopsListView : ShopsPresenter.ShopsView {
        fun passShopsToList(shops: List<Shop>)
    }
}
