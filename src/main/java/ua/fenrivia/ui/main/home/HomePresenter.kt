/*
 * Callers bind a view, call loadHome and unbind that same view when done. The loaded result goes
 * to whatever view is bound at the moment the load finishes, not the one bound when it started.
 */
package ua.fenrivia.ui.main.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.fenrivia.R
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.repository.ZolotoRepository

/**
 * Loads the home page off the main thread and hands it to the bound view while that view is active.
 */
class HomePresenter(private val repository: ZolotoRepository) {

    private var view: HomeContract.HomeView? = null

    fun bindView(view: HomeContract.HomeView) {
        this.view = view
    }

    fun unbindView(view: HomeContract.HomeView) {
        // Clears only when the same instance is bound, so a late unbind from an old view cannot
        // detach a newer one.
        if (this.view === view) this.view = null
    }

    fun loadHome() {
        // Each call starts a new main-thread scope that is not stored, so nothing here cancels it;
        // a load keeps running after unbind.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) { repository.loadHomeData() }
            // Checked after the load, so a view unbound or inactive meanwhile gets nothing, not
            // even hideProgress.
            val view = view?.takeIf { it.isActive() } ?: return@launch
            view.hideProgress()
            // A 401 server error is treated as an expired session; other server errors and unknown
            // failures share the generic dialog.
            result.either({ failure ->
                when (failure) {
                    is Failure.NetworkConnection -> view.showFullScreenNetworkDialog()
                    is Failure.ServerErrorWithMessage ->
                        if (failure.code == 401) view.handleNetworkSessionExpiredError()
                        else view.showDialog(R.string.uuups_something_wrong, R.string.uuups_something_wrong_body)
                    else -> view.showDialog(R.string.uuups_something_wrong, R.string.uuups_something_wrong_body)
                }
            }, view::proceedHome)
        }
    }
}
