package ua.fenrivia.ui.main.shops

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.repository.ZolotoRemoteStore

/**
 * Loads the shops of every city from the server off the main thread and hands them to the bound
 * view on the main thread; with a city id, only that city's shops.
 */
abstract class ShopsPresenter<V : ShopsPresenter.ShopsView>(private val remoteStore: ZolotoRemoteStore) {

    interface ShopsView {
        fun showDialog(stringResId: Int)
        fun showDialog(titleResId: Int, descriptionResId: Int)
        fun showFullScreenNetworkDialog()
        fun handleNetworkSessionExpiredError()
    }

    private var view: V? = null

    protected abstract fun passShops(view: V, shops: List<Shop>)

    fun bindView(view: V) {
        this.view = view
    }

    fun unbindView(view: V) {
        if (this.view === view) this.view = null
    }

    fun loadCities(cityId: Int?) {
        CoroutineScope(Dispatchers.Main).launch {
            val shops = try {
                withContext(Dispatchers.IO) { remoteStore.loadShopsListFromCities() }
            } catch (e: IOException) {
                view?.showFullScreenNetworkDialog()
                return@launch
            } catch (e: Exception) {
                view?.showDialog(R.string.uuups_something_wrong, R.string.uuups_something_wrong_body)
                return@launch
            }
            view?.let { passShops(it, if (cityId == null) shops else shops.filter { it.city.id == cityId }) }
        }
    }
}
