/*
 * A tab picker for the app's language, backed by the current language kept in SimpleDataStorage.
 * init inflates the tabs, selects the tab that matches the stored value, and then listens for
 * selections. Picking a different tab opens a confirmation dialog. Cancel or dismiss re-selects
 * the stored tab. Reboot stores the new value and restarts the app process. The stored value "UK"
 * and the ua_locale string map to each other in storeDisplayLocale and getDisplayLocale.
 */
package ua.fenrivia.ui.custom_view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import ua.fenrivia.R
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.tools.setClickListener

class LanguageSwitcherView : LinearLayout {

    private lateinit var simpleDataStorage: SimpleDataStorage

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.view_language_switcher, this)
        simpleDataStorage = SimpleDataStorage(context)
        // This runs before the listener is attached, so the initial selection does not open the
        // confirmation dialog.
        checkSelectedPosition()
        findViewById<TabLayout>(R.id.langTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val locale = getDisplayLocale()
                // The tab text is upper-cased to match getDisplayLocale. Re-selecting the stored
                // tab after a cancel therefore compares equal, and the dialog does not reopen.
                val selected = tab?.text?.toString()?.toUpperCase(Locale.getDefault())
                if (selected != null && selected != locale) {
                    confirmChangeLanguage(selected)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    companion object {
        private const val UA_LOCALE_POS = 0
        private const val RU_LOCALE_POS = 1
    }

    private fun confirmChangeLanguage(locale: String) {
        val builder = AlertDialog.Builder(context)
                .setTitle(R.string.change_language_title)
                .setMessage(R.string.change_language_description)
        val viewGroup: ViewGroup? = FrameLayout(context)
        builder.setView(viewGroup)
        val alertDialog = builder.create()
        // Because inflate gets a non-null root, it attaches the layout to the FrameLayout and
        // returns that FrameLayout, so the findViewById calls below search inside it.
        val dialogView = alertDialog.layoutInflater.inflate(R.layout.dialog_reboot_application, viewGroup)
        dialogView.findViewById<TextView>(R.id.tvCancel).setClickListener {
            alertDialog.dismiss()
            checkSelectedPosition()
        }
        dialogView.findViewById<TextView>(R.id.tvReboot).setClickListener {
            alertDialog.dismiss()
            storeDisplayLocale(locale = locale)
            rebootApp()
        }
        // Back press or a touch outside undoes the choice as the cancel button does.
        alertDialog.setOnCancelListener { checkSelectedPosition() }
        alertDialog.setView(dialogView)
        alertDialog.show()
    }

    internal fun checkSelectedPosition() {
        findViewById<TabLayout>(R.id.langTabLayout).getTabAt(getSelectedLocalePos())?.select()
    }

    internal fun rebootApp() {
        // This is the app's own launcher intent. The !! throws if the package has no launch
        // activity.
        val component = context.packageManager
                .getLaunchIntentForPackage(context.packageName)!!
                .component
        // The intent clears the task and starts the launcher activity. The process exit that
        // follows makes the next launch start from a fresh process that reads the newly stored
        // language.
        val mainIntent = Intent.makeRestartActivityTask(component)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * The display value ru_locale gives 1 and ua_locale gives 0. Any other value also gives 1, the
     * RU tab. For example, a stored "UK" is shown as ua_locale and selects tab 0.
     */
    private fun getSelectedLocalePos(): Int {
        val locale = getDisplayLocale()
        return if (locale == context.getString(R.string.ru_locale)) {
            RU_LOCALE_POS
        } else if (locale == context.getString(R.string.ua_locale)) {
            UA_LOCALE_POS
        } else {
            RU_LOCALE_POS
        }
    }

    /**
     * A ua_locale choice is stored as "UK". Any other value is stored exactly as passed in, which
     * here is the upper-cased tab text.
     */
    internal fun storeDisplayLocale(locale: String) {
        simpleDataStorage.currentLanguage = when (locale) {
            context.getString(R.string.ua_locale) -> {
                "UK"
            }
            else -> {
                locale
            }
        }
    }

    /**
     * This is the inverse of storeDisplayLocale. The stored value is upper-cased first, so "uk" or
     * "UK" yields the ua_locale string. Any other value comes back upper-cased.
     */
    private fun getDisplayLocale(): String {
        return when (simpleDataStorage.currentLanguage.toUpperCase(Locale.getDefault())) {
            "UK" -> context.getString(R.string.ua_locale)
            else -> simpleDataStorage.currentLanguage.toUpperCase(Locale.getDefault())
        }
    }
}
