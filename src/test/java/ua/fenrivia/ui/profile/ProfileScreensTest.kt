/*
 * Runs the login, sign-up, profile form and profile tab screens under Robolectric, and checks
 * their effect on ShopServerRule's server and storage. Screens are opened from intents as a user
 * would reach them, or through core FragmentActivity with a FragmentEnum ordinal. Tests that skip
 * the login flow call shop.login(), or request and check an OTP through the repository. One-time
 * codes are read from the server with lastOtpCode and typed in, and idle advances time for the OTP
 * countdown and tap limits. Two tests change process-wide state, the default time zone and the
 * security manager, and restore it in finally blocks.
 */
package ua.fenrivia.ui.profile

import ua.fenrivia.idle
import ua.fenrivia.open
import ua.fenrivia.until
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.datepicker.MaterialDatePicker
import java.security.Permission
import java.time.Instant
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.ext.getFullName
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.fenrivia.R
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.core.FragmentEnum
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.data.repository.right
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.favorite.FavoriteActivity
import ua.fenrivia.ui.fui.FUIFragment
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.registration.otp.OtpActivity
import ua.fenrivia.ui.registration.otp.OtpFragment
import ua.fenrivia.ui.web_view.WebViewActivity

// Login and profile screens from their starts against the shop stand-in; its one user is 380671234567, Олена Коваль.
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @get:Rule
    val shop = ShopServerRule()

    private val app get() = RuntimeEnvironment.getApplication()



    /**
     * Polls the shadow until this activity has started another one, and returns that intent.
     */
    private fun Activity.started(): Intent = until { shadowOf(this).nextStartedActivity }

    /**
     * Waits until the view exists and is actually shown on screen, not only set visible.
     */
    private fun Activity.visible(id: Int): View = until { findViewById<View>(id)?.takeIf { it.isShown } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The fragment host reads the screen's ordinal under the enum's full class name, so reordering
     * FragmentEnum changes which screen opens.
     */
    private fun screen(which: FragmentEnum): AppCompatActivity = open(Intent(app, FragmentActivity::class.java)
        .putExtra(FragmentEnum::class.getFullName(), which.ordinal))

    private fun profileTab(): MainActivity = open<MainActivity>(Intent(app, MainActivity::class.java)).also {
        it.findViewById<View>(R.id.profileBtn).performClick()
    }

    private fun Fragment.dialog(): DialogFragment = until {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.takeIf { it.view != null }
    }

    private fun MainActivity.profileFragment(): Fragment = until {
        // Looks one level below the main screen's fragments, where the profile tab's fragment
        // sits, and takes it only once its view exists.
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it is AuthorizedUserProfileFragment && it.view != null }
    }

    @Test
    fun loginByPhoneWithWrongCodeResendAndReturnToTheAskingScreen() {
        val registration = open<RegistrationActivity>(Intent(app, RegistrationActivity::class.java))
        val phone = registration.findViewById<EditText>(R.id.phoneEditText)
        phone.setText("671234567")
        // The field formats as the digits arrive: nine digits become groups of 2, 3, 2 and 2.
        assertEquals("67 123 45 67", phone.text.toString())
        registration.findViewById<View>(R.id.getCodeBtn).performClick()
        // peek leaves the request in place, and this intent is used later to replay the OTP result
        // to the registration screen.
        val otpIntent = until { shadowOf(registration).peekNextStartedActivityForResult()?.intent }
        assertEquals(OtpActivity::class.java.name, otpIntent.component!!.className)
        assertEquals("67 123 45 67", otpIntent.getStringExtra(OtpFragment.PHONE_STRING))
        assertTrue(otpIntent.getBooleanExtra(OtpFragment.IS_AUTH_STRING, false))

        val otp = open<OtpActivity>(otpIntent)
        val sent = shop.server.lastOtpCode("380671234567")
        // Any code other than the sent one is wrong, so 111111 is used unless the sent code is
        // 000000.
        otp.findViewById<EditText>(R.id.otpEt).setText(if (sent == "000000") "111111" else "000000")
        otp.visible(R.id.otpErrorText)
        assertEquals(View.GONE, otp.findViewById<View>(R.id.sendOtherCodeBtn).visibility)
        // More than a minute passes, after which resending is offered.
        idle(61_000)
        otp.visible(R.id.sendOtherCodeBtn).performClick()
        otp.visible(R.id.timerTv)
        // Resending makes the server issue a new code, so the old code no longer matches.
        assertTrue(shop.server.lastOtpCode("380671234567") != sent)
        otp.findViewById<EditText>(R.id.otpEt).setText(shop.server.lastOtpCode("380671234567"))
        until { otp.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        // The right code finishes the OTP screen with RESULT_OK and a stored session.
        assertTrue(shop.storage.sessionData!!.isNotEmpty())

        // The OTP result is handed to the registration screen, which passes RESULT_OK on to the
        // screen that asked it to log in.
        shadowOf(registration).receiveResult(otpIntent, Activity.RESULT_OK, null)
        assertTrue(registration.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(registration).resultCode)
    }

    @Test
    fun newUserFillsDataAndSeesItSaved() {
        // An unknown number gets a token but no user, so the OTP screen runs in sign-up mode with
        // IS_AUTH false.
        val request = right(shop.repository.requestOtp("app-check", "380501112233"))
        assertFalse(request.userExist)
        val otp = open<OtpActivity>(Intent(app, OtpActivity::class.java).putExtra(OtpFragment.PHONE_STRING, "50 111 22 33")
            .putExtra(OtpFragment.TOKEN_STRING, request.authToken).putExtra(OtpFragment.IS_AUTH_STRING, false))
        otp.findViewById<EditText>(R.id.otpEt).setText(shop.server.lastOtpCode("380501112233"))
        // A correct code in sign-up mode opens the fill-data form and closes the OTP screen with
        // RESULT_OK.
        val fillData = open<AppCompatActivity>(otp.started())
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)

        // Save is ignored until the form's profile has loaded, when the progress goes.
        until { fillData.findViewById<ViewGroup>(android.R.id.content).children.singleOrNull { it is ProgressBar && !it.isShown } }
        fillData.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Андрій")
        fillData.findViewById<TextInputLayout>(R.id.et_surname).editText!!.setText("Мельник")
        fillData.findViewById<View>(R.id.tvMale).performClick()
        fillData.findViewById<View>(R.id.buttonSave).performClick()

        // Saving opens the data-saved screen, and the server profile is read after that.
        val saved = open<AppCompatActivity>(fillData.started())
        val profile = right(shop.repository.getProfileMe())
        assertEquals(listOf("Андрій", "Мельник", "male"), listOf(profile.name, profile.surname, profile.gender))
        assertEquals(app.getString(R.string.fine_data_saved_text_label), saved.text(R.id.tv_fine_data_saved))
        assertNull(profile.birthday) // none was picked

        // The same user then edits the name on the My Data screen, which finishes on save.
        val myData = screen(FragmentEnum.MyData)
        until { myData.text(R.id.nameEditText).ifEmpty { null } }
        myData.findViewById<EditText>(R.id.nameEditText).setText("Андрійко")
        myData.findViewById<View>(R.id.rightControlClickArea).performClick()
        until { myData.takeIf { it.isFinishing } }
        assertEquals("Андрійко", right(shop.repository.getProfileMe()).name)
        // Saving only the name must not set a birthday.
        assertNull(right(shop.repository.getProfileMe()).birthday)
    }

    @Test
    fun fillDataTakesABirthdayInAnotherFormatAsNone() {
        shop.login()
        val fillData = screen(FragmentEnum.FillData)
        val form = fillData.supportFragmentManager.findFragmentById(R.id.baseFragment)!!
        until { fillData.findViewById<ViewGroup>(android.R.id.content).children.singleOrNull { it is ProgressBar && !it.isShown } }
        // A profile with a day.month.year birthday is posted into the view model directly, without
        // the server.
        ViewModelProvider(form).get(ProfileMeViewModel::class.java).profileMeLifeData.value = Profile(name = "Ольга", birthday = "14.03.1990")
        // The name reaching the form shows that the form went on past a birthday it could not
        // read.
        until { fillData.findViewById<TextInputLayout>(R.id.et_name).editText!!.text.toString().takeIf { it == "Ольга" } }
    }

    @Test
    fun aBirthdayPickedWestOfUtcIsSavedAsThatDay() {
        val zone = TimeZone.getDefault()
        // The default zone is process-wide, so it is restored in finally for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Each form gets its own new phone so the two runs do not share a profile; the triple
            // gives the phone, the form and its save button.
            listOf(Triple("380501112233", FragmentEnum.FillData, R.id.buttonSave), Triple("380501112244", FragmentEnum.MyData, R.id.rightControlClickArea)).forEach { (phone, which, save) ->
                val otp = right(shop.repository.requestOtp("app-check", phone))
                right(shop.repository.checkOtp(otp.authToken!!, phone, shop.server.lastOtpCode(phone), false))
                // The new user gets a name and surname but no birthday before the form opens.
                right(shop.repository.updateProfile(Profile(name = "Андрій", surname = "Мельник")))
                val form = screen(which)
                val fragment = form.supportFragmentManager.findFragmentById(R.id.baseFragment)!!
                until { form.findViewById<ViewGroup>(android.R.id.content).children.singleOrNull { it is ProgressBar && !it.isShown } }
                idle(1000)
                form.findViewById<TextInputLayout>(R.id.et_birthday).editText!!.performClick()
                @Suppress("UNCHECKED_CAST")
                val picker = fragment.dialog() as MaterialDatePicker<Long>
                // The picker's selection is in milliseconds at UTC midnight; read in UTC it gives
                // the picked day, whereas in New York time the same instant falls on the previous
                // evening, five hours earlier, or four in summer.
                val day = Instant.ofEpochMilli(picker.selection!!).atZone(ZoneOffset.UTC).toLocalDate().toString()
                picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
                form.findViewById<View>(save).performClick()
                // The saved birthday must be that UTC day, for both forms.
                assertEquals(day, until { right(shop.repository.getProfileMe()).birthday })
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun otpScreenClosedWithinTheFirstMinuteStopsItsCountdown() {
        val request = right(shop.repository.requestOtp("app-check", "380671234567"))
        val screen = Robolectric.buildActivity(OtpActivity::class.java, Intent(app, OtpActivity::class.java)
            .putExtra(OtpFragment.PHONE_STRING, "67 123 45 67").putExtra(OtpFragment.TOKEN_STRING, request.authToken)
            .putExtra(OtpFragment.IS_AUTH_STRING, true)).setup()
        // The right code finishes the screen within the first minute, while the countdown is still
        // running.
        screen.get().findViewById<EditText>(R.id.otpEt).setText(shop.server.lastOtpCode("380671234567"))
        until { screen.get().takeIf { it.isFinishing } }
        // The full teardown comes first, and idle then runs the countdown's later ticks; the test
        // passes if none of them throws on the destroyed screen.
        screen.pause().stop().destroy()
        idle(3_000) // the countdown's next ticks
    }

    @Test
    fun myDataIsReadFromAndSavedToTheServer() {
        shop.login()
        val myData = screen(FragmentEnum.MyData)
        until { myData.text(R.id.nameEditText).ifEmpty { null } }
        // The phone shows with the country code and spaces, from 380671234567.
        assertEquals("+380 67 123 45 67", myData.text(R.id.phoneEditText))
        assertEquals("Коваль", myData.text(R.id.surnameEditText))
        myData.findViewById<EditText>(R.id.surnameEditText).setText("Шевченко")
        myData.findViewById<View>(R.id.rightControlClickArea).performClick()
        // Save finishes the screen, and only then is the server read.
        until { myData.takeIf { it.isFinishing } }
        assertEquals("Шевченко", right(shop.repository.getProfileMe()).surname)
    }

    @Test
    fun profileTabForGuestAndUserWithLinksContactsAndLanguage() {
        val guest = profileTab()
        guest.visible(R.id.loginBtn)
        assertEquals("0 800 30 50 70", guest.visible(R.id.supportPhoneNumber).let { (it as TextView).text.toString() })
        // Favourites are hidden for a guest and shown after login.
        assertEquals(View.GONE, guest.findViewById<View>(R.id.favoriteItem).visibility)
        guest.findViewById<View>(R.id.returnItem).performClick()
        val page = guest.started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The return item opens the return_url string in the web view under the "url string"
        // extra.
        assertEquals(app.getString(R.string.return_url), page.getStringExtra("url string"))

        shop.login()
        val user = profileTab()
        until { user.text(R.id.tvProfileName).ifEmpty { null } }
        assertEquals("Олена Коваль", user.text(R.id.tvProfileName))
        user.visible(R.id.favoriteItem).performClick()
        assertEquals(FavoriteActivity::class.java.name, user.started().component!!.className)

        // Tab 1 selects the other language and asks for a restart in a dialog.
        user.findViewById<TabLayout>(R.id.langTabLayout).getTabAt(1)!!.select()
        val dialog = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The switcher restarts the app and ends the process: the exit is stopped here and seen.
        class Exit : SecurityException()
        // checkExit throws, so the exit unwinds to the catch below instead of ending the test JVM;
        // checkPermission allows every other check, including setting the manager back to null.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw Exit()
            override fun checkPermission(perm: Permission) {}
        })
        try {
            var exited = false
            // Only the Exit thrown from checkExit sets exited; any other exception fails the test.
            try { dialog.findViewById<View>(R.id.tvReboot).performClick() } catch (e: Exit) { exited = true }
            assertTrue(exited)
        } finally {
            System.setSecurityManager(null)
        }
        // The language choice is stored before the exit, and a restart with CLEAR_TASK has been
        // started.
        assertEquals("RU", shop.storage.currentLanguage)
        assertTrue(shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun logoutClearsTheSessionAndDeleteAccountRemovesTheUser() {
        shop.login()
        val profile = profileTab()
        // The fragment is taken before logout, as the confirmation dialog lives in its child
        // manager.
        val authorized = profile.profileFragment()
        profile.visible(R.id.logoutItem).performClick()
        authorized.dialog().requireView().findViewById<View>(R.id.applyBtn).performClick()
        // Confirming logout brings back the guest's login button and clears the stored session.
        profile.visible(R.id.loginBtn)
        assertNull(shop.storage.sessionData)

        shop.login()
        val again = profileTab()
        // The delete confirmation is hosted by the FUIFragment inside the profile fragment, so
        // that fragment is found first.
        val fui = until { again.profileFragment().childFragmentManager.fragments.firstOrNull { it is FUIFragment } }
        again.visible(R.id.deleteAccountItem).performClick()
        fui.dialog().requireView().findViewById<View>(R.id.applyBtn).performClick()
        // The deletion answers on another thread: the server's state is read once it has gone through.
        until { right(shop.repository.requestOtp("app-check", "380671234567")).userExist.takeIf { !it } }
        // A present session maps to null and keeps the wait going; the block yields Unit once the
        // session is gone.
        until { shop.storage.sessionData?.let { null } ?: Unit }
    }
}
