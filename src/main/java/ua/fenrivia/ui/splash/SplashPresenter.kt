package ua.fenrivia.ui.splash

import android.os.Handler
import android.os.Looper

/**
 * Shows the splash for a moment, then tells the view to open the main screen.
 */
class SplashPresenter {

    private val handler = Handler(Looper.getMainLooper())
    private var view: SplashView? = null

    fun bindView(view: SplashView) {
        this.view = view
        handler.postDelayed({ this.view?.openMain() }, SPLASH_DELAY_MILLIS)
    }

    fun unbindView() {
        handler.removeCallbacksAndMessages(null)
        view = null
    }

    interface SplashView {
        fun openMain()
    }

    companion object {
        const val SPLASH_DELAY_MILLIS = 1000L
    }
}
