package ua.fenrivia.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ua.fenrivia.tools.ResponseStatusHandler
import ua.fenrivia.ui.registration.RegistrationActivity

/**
 * Every screen's activity: shows the progress over its content and, when the server ends the
 * session (ResponseStatusHandler's broadcast), asks for a new login.
 */
open class LogOutHandlingActivity : AppCompatActivity() {

    private val unauthorizedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onUserUnauthorizedEvent(context, intent)
        }
    }

    private val progress by lazy {
        ProgressBar(this).also {
            findViewById<FrameLayout>(android.R.id.content)
                .addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    /** Only the screen in front answers: the ones behind it would each open a login of their own. */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(unauthorizedReceiver, IntentFilter(ResponseStatusHandler.ACTION_USER_UNAUTHORIZED))
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unauthorizedReceiver)
        super.onPause()
    }

    /**
     * The interceptor has already forgotten the token. The login screen is opened with
     * "authorization fail", so after the code the app starts again on the main screen.
     */
    open fun onUserUnauthorizedEvent(context: Context, intent: Intent) {
        startActivity(Intent(this, RegistrationActivity::class.java).putExtra("authorization fail", true))
    }

    fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
    }
}
