/*
 * Styles the custom views of TabLayout tabs by selection state: selected and reselected tabs show
 * an opaque label and icon, and unselected ones are dimmed.
 */
package ua.fenrivia.ui.cart.checkout

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout

import ua.fenrivia.R

class CheckoutTabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        setTabTextColor(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabTextColor(tab, false)
    }

    /**
     * A reselected tab is treated as selected, so it stays fully opaque.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        setTabTextColor(tab, true)
    }

    private fun setTabTextColor(tab: TabLayout.Tab, isSelected: Boolean) {
        // Tabs without a custom view are left untouched; the custom view must contain tvTabText
        // and ivTabIcon.
        val tabCustomView = tab.customView
        tabCustomView?.let {
            val text: TextView = it.findViewById(R.id.tvTabText)
            // The text color is white in both states, so only alpha marks the selection; the
            // typeface is also the same either way.
            text.setTextColor(ContextCompat.getColor(it.context, R.color.white))

            val image: ImageView = it.findViewById(R.id.ivTabIcon)

            // selected tab is fully opaque, unselected ones are dimmed
            if (isSelected) {
                text.typeface = Typeface.DEFAULT
                text.alpha = 1f
                image.alpha = 1f
            } else {
                text.typeface = Typeface.DEFAULT
                // A dimmed tab draws its text and icon at a quarter of full opacity.
                text.alpha = 0.25f
                image.alpha = 0.25f
            }
        }
    }
}
