/*
 * Robolectric tests that start the app through launchApp against the server held by
 * ShopServerRule, then check where navigation lands and what the home tab, the discount-card
 * sheet, the start-up banner and dialogs, and push notifications show, and that a refused session
 * opens a login. Most tests read the current screen with the private destination helper, which
 * asks the one attached NavHostFragment's controller. Tab switches go through tap, which clicks a
 * bottom-panel button and then idles. Each test gets a fresh rule, and any remote-config values a
 * test puts into fetched are cleared after it.
 */
package ua.fenrivia.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ua.fenrivia.R
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.firebase.MyFirebaseMessagingService
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.open
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.registration.user_type.UserTypeActivity
import ua.fenrivia.idle
import ua.fenrivia.launchApp
import ua.fenrivia.texts
import ua.fenrivia.ui.splash.SplashActivity
import ua.fenrivia.until
import ua.fenrivia.ui.view.CustomBottomNavigationPanel

/** The app launched from its splash against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The rule gives each test its own server, repository and storage; tests log in, edit stored
     * values and build server URLs through it.
     */
    @get:Rule
    val shop = ShopServerRule()

    /**
     * A getter, so each read asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * fetched is the map tests fill with remote-config values, as the forced-update test does.
     * Clearing it after every test, which JUnit does even when the test fails, keeps one test's
     * values out of the next.
     */
    @After
    fun clearRemoteConfig() = FirebaseRemoteConfig.getInstance().fetched.clear()

    @Test
    fun appStartsFromSplashOnHomeTabFilledFromServer() {
        val main = launchApp()
        // A plain start with no link or extras lands on home_dest.
        assertEquals(R.id.home_dest, main.destination())
        // The contact block of the home tab shows the server's call-centre phone.
        until { "0 800 30 50 70".takeIf { it in texts(main.window.decorView) } }
    }

    @Test
    fun bottomNavigationSwitchesTabsAndBackReturnsHome() {
        val main = launchApp()
        // tap idles 100 ms after the click, so the tab switch has run before the destination is
        // read.
        tap(main, R.id.catalogBtn)
        assertEquals(R.id.catalogFragment, main.destination())
        main.onBackPressed()
        // The same 100 ms idle lets the back navigation finish before the destination is checked.
        idle(100)
        assertEquals(R.id.home_dest, main.destination())
        // Scoping the lookup to catalogBtn picks that button's own title rather than the first
        // btnText in the window.
        val catalogTitle = main.findViewById<View>(R.id.catalogBtn).findViewById<TextView>(R.id.btnText)
        assertEquals(main.getColor(R.color.evergreen), catalogTitle.currentTextColor) // no longer shown as chosen
        tap(main, R.id.profileBtn)
        // The test never logged in, so the profile tab opens the guest profile screen.
        assertEquals(R.id.unauthorizedUserProfileFragment, main.destination())
        main.onBackPressed()
        idle(100)
        assertEquals(R.id.home_dest, main.destination())
        // Back home, a push opens its product from the home tab's navigation
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent().putExtra("productId", "1001"))
        idle(100)
        assertEquals(R.id.productDetailsFragment, main.destination())
    }

    @Test
    fun deepLinksAndPushExtrasOpenTabCategoryAndProduct() {
        assertEquals(R.id.basket_dest, launchApp(Intent(Intent.ACTION_VIEW, Uri.parse("fenrivia://cart"))).destination())
        val category = launchApp(Intent().putExtra("categoryId", "1").putExtra("categoryName", "Каблучки"))
        assertEquals(R.id.categoryGoodsListFragment, category.destination())
        val product = launchApp(Intent().putExtra("productId", "1001"))
        assertEquals(R.id.productDetailsFragment, product.destination())
        // A product extra that is no number (here a sku) opens nothing, and the app stays on home
        assertEquals(R.id.home_dest, launchApp(Intent().putExtra("productId", "ZL-10087")).destination())
    }

    @Test
    fun discountCardSheetShowsCardAfterGuestLogsIn() {
        val main = launchApp()
        // A guest has no card to show, so this starts the user-type screen for a result instead of
        // opening the sheet.
        main.openBarcodeOrAuthorization()
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(UserTypeActivity::class.java.name, login.intent.component?.className)
        assertEquals(888, login.requestCode)
        // The login happens on the server side; the login screens themselves are never run.
        shop.login()
        // receiveResult finds the request code by matching this intent against the one that was
        // started, and then returns RESULT_OK to the activity, which loads the now logged-in
        // user's card.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        idle()
        val sheet = BottomSheetBehavior.from(main.findViewById<RelativeLayout>(R.id.bottom_sheet_layout))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        // The card number, the barcode image and the 5% gold discount text all come from the
        // logged-in user's data on the server.
        assertEquals("20451234", main.findViewById<TextView>(R.id.barcodeCardTv).text.toString())
        assertNotNull(main.findViewById<ImageView>(R.id.barcode).drawable)
        assertEquals(main.getString(R.string.your_discount_gold) + "5%", main.findViewById<TextView>(R.id.barcodeInfoTv).text.toString())
    }

    @Test
    fun bonusBannerOnceADayForcedUpdateAndRatePrompt() {
        // The last banner time is set to the delay plus one second in the past, so now minus that
        // time is DIALOG_SHOWING_DELAY_MILLIS + 1000, which is over the delay, and the banner is
        // due on this start.
        shop.storage.discountDialogShowingTime = System.currentTimeMillis() - MainActivity.DIALOG_SHOWING_DELAY_MILLIS - 1000
        // The remote minimum version is set so that this start shows the forced-update dialog
        // checked below.
        FirebaseRemoteConfig.getInstance().fetched["min_version_of_app_Android"] = "1186"
        // is_rate_application is passed as the string "true" to ask for the rate prompt on this
        // start.
        val main = launchApp(Intent().putExtra("is_rate_application", "true"))
        val info = main.findViewById<View>(R.id.infoView)
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(main.getString(R.string.bonus_program_participant_title) in texts(info))
        // The update dialog is recognised as the latest AlertDialog that holds updateBtn.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.updateBtn))
        // No Play Store here: the review flow fails and the app is not counted as rated.
        assertEquals(false, shop.storage.appRate)
        // Shown today: the next start shows no banner.
        assertEquals(View.INVISIBLE, launchApp().findViewById<View>(R.id.infoView).visibility)
    }

    @Test
    fun pushNotificationsAreShownAndTapOpensTheApp() {
        // Robolectric builds and creates the service, so onMessageReceived can be called directly
        // without any Firebase delivery.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("uniqueKey", "m1").addData("title", "Знижки")
            .addData("message", "−20% на каблучки").addData("payload", "{\"group\":\"trigger\"}").build())
        // A message with gcm.n.* keys has the notification form, unlike the data-only message
        // above it.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("gcm.n.e", "1").addData("gcm.n.title", "Новинки")
            .addData("gcm.n.body", "Нова колекція").build())
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Sorting by channel id fixes the order, so shown[0] is the promo notification and
        // shown[1] the trigger one.
        val shown = manager.allNotifications.sortedBy { it.channelId }
        assertEquals(listOf("Channel_Promo", "Channel_Trigger"), shown.map { it.channelId })
        assertEquals("Знижки", shown[1].extras.getString("android.title"))
        // savedIntent is the intent held inside the PendingIntent; a tap opens the splash and
        // carries the message's uniqueKey as messageUniqueKey.
        val tap = shadowOf(shown[1].contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals("m1", tap.getStringExtra("messageUniqueKey"))
        assertEquals(SplashActivity::class.java.name, shadowOf(shown[0].contentIntent).savedIntent.component?.className)
        // A picture that fails to load leaves the notification without it, buttons and all
        service.onMessageReceived(RemoteMessage.Builder("app").addData("uniqueKey", "m2").addData("title", "Розпродаж")
            .addData("imageUrl", shop.server.baseUrl + "img-missing.png")
            .addData("buttons", "[{\"text\":\"Так\",\"uniqueKey\":\"yes\"},{\"text\":\"Ні\",\"uniqueKey\":\"no\"}]").build())
        // The notification need not be posted by the time onMessageReceived returns, so the test
        // waits for it by title.
        val withoutPicture = until { manager.allNotifications.firstOrNull { it.extras.getString("android.title") == "Розпродаж" } }
        // Each action's PendingIntent carries its button's uniqueKey as buttonUniqueKey, in the
        // order the buttons JSON lists them.
        assertEquals(listOf("yes", "no"), withoutPicture.actions.map { shadowOf(it.actionIntent).savedIntent.getStringExtra("buttonUniqueKey") })
    }

    @Test
    fun aSessionTheServerRefusesOpensOneLoginFromTheScreenInFront() {
        val main = launchApp() // as a guest: the start's quiet session check has nothing to check
        // The login happens only after the start, so the start-up session check never saw this
        // session.
        shop.login()
        tap(main, R.id.profileBtn)
        // The profile tab's own calls (the profile and the settings) have gone through with the valid session.
        until { texts(main.window.decorView).takeIf { "Олена Коваль" in it && "0 800 30 50 70" in it } }
        val myDataItem = main.findViewById<View>(R.id.myDataItem)
        // Replacing the stored session after the profile loaded means the next request carries a
        // token the server rejects.
        shop.storage.sessionData = "expired-token" // a token the server never issued
        myDataItem.performClick()
        val myData = shadowOf(main).nextStartedActivity
        // Pausing main puts it behind the new screen, so two screens are alive when the refusal
        // comes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main) // the main screen goes behind
        open<FragmentActivity>(myData)
        // One broadcast reaches every screen that listens, so all the logins it starts are here at once.
        val logins = until {
            // generateSequence drains every activity started on the application so far and keeps
            // the registration ones; ifEmpty turns no match into null, so until waits for at least
            // one.
            generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == RegistrationActivity::class.java.name }.toList().ifEmpty { null }
        }
        // Exactly one login with the authorization fail flag is expected, even with more than one
        // screen alive.
        assertEquals(1, logins.size)
        assertTrue(logins[0].getBooleanExtra("authorization fail", false))
    }

    @Test
    fun aSearchLinkForTheWordCategoryOpensTheSearch() {
        val main = launchApp(Intent(Intent.ACTION_VIEW, Uri.parse("fenrivia://search/category_rings")))
        assertEquals(R.id.home_dest, main.destination())
        // The link's last segment becomes the search query with underscores turned into spaces, so
        // category_rings gives "category rings"; the app stays on home and starts the search for a
        // result.
        assertEquals("category rings", shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("SEARCH_QUERY"))
    }

    /**
     * Clicks a button inside the bottom panel, then idles 100 ms so the tab switch is done before
     * the caller reads the destination.
     */
    private fun tap(main: MainActivity, button: Int) {
        main.findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).findViewById<View>(button).performClick()
        idle(100)
    }

    /**
     * Detached hosts are filtered out, and single throws unless exactly one host remains, so an
     * unexpected fragment state fails loudly; the result is null when the controller has no
     * current destination.
     */
    private fun MainActivity.destination() = supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().single { !it.isDetached }.navController.currentDestination?.id
}
