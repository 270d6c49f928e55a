/*
 * Groups the home view's callbacks: the loaded page, progress hiding, error dialogs and an
 * activity check made before any of them.
 */
package ua.fenrivia.ui.main.home

import ua.fenrivia.data.pojo.home.HomeData

/**
 * What HomePresenter asks of the home screen.
 */
interface HomeContract {

    interface HomeView {
        fun proceedHome(home: HomeData)
        fun isActive(): Boolean
        fun hideProgress()
        fun showFullScreenNetworkDialog()
        fun showDialog(titleResId: Int, descriptionResId: Int)
        fun handleNetworkSessionExpiredError()
    }
}
