package ua.fenrivia.tools

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one passed at least CLICK_INTERVAL_MILLIS earlier.
 */
class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {

    // So the first click passes even on a clock that started less than an interval ago
    private var lastClickTime = -CLICK_INTERVAL_MILLIS

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MILLIS) return
        lastClickTime = now
        onSafeClick(v)
    }

    companion object {
        private const val CLICK_INTERVAL_MILLIS = 1000L
    }
}
