/*
 * Styles the title of a custom tab view by selection state, all in charcoal grey. Selected and
 * reselected tabs get bold text at full opacity, and unselected tabs get the default typeface at
 * 0.6 alpha.
 */
package ua.fenrivia.ui.product

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import ua.fenrivia.R

class CharacteristicTabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        setTabTextColor(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabTextColor(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        setTabTextColor(tab, true)
    }

    /**
     * Tabs without a custom view are skipped, and the custom view is expected to contain
     * tab_title_tv.
     */
    private fun setTabTextColor(tab: TabLayout.Tab, selected: Boolean) {
        tab.customView?.apply {
            val titleTV = findViewById<TextView>(R.id.tab_title_tv)
            titleTV.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            if (selected) {
                // Bold is derived from the current typeface, while unselecting resets to
                // Typeface.DEFAULT and drops any custom font.
                titleTV.setTypeface(titleTV.typeface, Typeface.BOLD)
                titleTV.alpha = 1.0f
            } else {
                titleTV.typeface = Typeface.DEFAULT
                titleTV.alpha = 0.6f
            }
        }
    }
}
