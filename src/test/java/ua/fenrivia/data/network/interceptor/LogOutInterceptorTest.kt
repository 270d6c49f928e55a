package ua.fenrivia.data.network.interceptor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.data.repository.assertServerError
import ua.fenrivia.data.repository.left
import ua.fenrivia.data.repository.right
import ua.fenrivia.tools.ResponseStatusHandler

@RunWith(RobolectricTestRunner::class)
class LogOutInterceptorTest {
    @get:Rule
    val shop = ShopServerRule()

    @Test
    fun aSessionTheServerNoLongerKnowsIsClearedAndAnnounced() {
        // Counts broadcasts from a receiver registered before login, so any announcement during
        // the test is seen.
        var announced = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                announced++
            }
        }, IntentFilter(ResponseStatusHandler.ACTION_USER_UNAUTHORIZED))
        shop.login()
        right(shop.repository.deleteCurrentUsers()) // the server drops the user's sessions

        assertServerError(left(shop.repository.getProfileMe()), "Потрібен вхід", "Сесія завершилась, увійдіть знову", 401)
        // LocalBroadcastManager delivers through a main-looper handler, so the looper is idled
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, announced)
        assertNull(shop.storage.sessionData)
        // A second refused call finds no token to forget: the lost session is not announced again.
        left(shop.repository.getProfileMe())
        // The looper is idled again, so a second broadcast would be counted here if one had been
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, announced)
        right(shop.repository.getCartDetails()) // the next call goes without the stale token
    }
}
