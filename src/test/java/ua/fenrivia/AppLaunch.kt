package ua.fenrivia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.splash.SplashActivity
import ua.fenrivia.ui.splash.SplashPresenter

/** Launches the app as the launcher does: the splash, then the main screen it starts. */
fun launchApp(intent: Intent = Intent()): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)).setup().get()
    idle(SplashPresenter.SPLASH_DELAY_MILLIS)
    assertTrue(splash.isFinishing)
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
    idle(500)
    return main
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Starts the activity the intent names, as the system would, through its resumed state. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> open(intent: Intent): A =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

/** Runs the main looper (delayed posts too) until [read] gives a value: the app's calls to the stand-in run on other threads. */
fun <T> until(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle(100)
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Texts of the visible text views under a view, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
