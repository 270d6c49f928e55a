package ua.fenrivia.tools

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells the running screens, through a local broadcast, that the server rejected the session.
 */
class ResponseStatusHandler(private val localBroadcastManager: LocalBroadcastManager) {

    fun sendUnauthorizedEvent() {
        localBroadcastManager.sendBroadcast(Intent(ACTION_USER_UNAUTHORIZED))
    }

    companion object {
        const val ACTION_USER_UNAUTHORIZED = "ua.fenrivia.action.USER_UNAUTHORIZED"
    }
}
