/*
 * A vertical tab button for a bottom navigation bar that switches its icon, text colour and alpha
 * between an active and an inactive look. A click only ever activates it. Deactivation comes from
 * outside through makeDisabled, so a parent can keep one tab active at a time. The callback is set
 * only by the five-argument setBtnResource, so clicks are reported to no one until that runs.
 */
package ua.fenrivia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ua.fenrivia.R

class BottomNavigationBtn : LinearLayout, View.OnClickListener {

    private var btnCallbackInterface: BtnCallbackInterface? = null

    private var isActive = false
    /**
     * -1 marks an image not yet set, and makeActive and makeDisabled then leave the current image
     * as it is.
     */
    private var activeImg = -1
    private var disabledImg = -1

    constructor(context: Context) : super(context) {
        setupBackground(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupBackground(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupBackground(context)
    }

    /**
     * Reports statusChanged(true, false) when the tap activated the button and statusChanged(true,
     * true) when it was already active, so the listener can tell a new selection from a repeat
     * tap.
     */
    override fun onClick(v: View?) {
        var wasActive = true
        if (!isActive) {
            wasActive = false
            makeActive()
        }
        btnCallbackInterface?.statusChanged(isActive, wasActive)
    }

    fun makeActive() {
        if (activeImg != -1) {
            findViewById<ImageView>(R.id.btnImg).setImageResource(activeImg)
        }
        findViewById<TextView>(R.id.btnText).setTextColor(ContextCompat.getColor(context, R.color.bluegreen))
        findViewById<TextView>(R.id.btnText).alpha = TEXT_ALPHA_ACTIVE
        isActive = true
    }

    fun makeDisabled() {
        if (disabledImg != -1) {
            findViewById<ImageView>(R.id.btnImg).setImageResource(disabledImg)
        }
        findViewById<TextView>(R.id.btnText).setTextColor(ContextCompat.getColor(context, R.color.evergreen))
        findViewById<TextView>(R.id.btnText).alpha = TEXT_ALPHA_DISABLED
        isActive = false
    }

    fun setBtnResource(title: String, activeResId: Int, disableResId: Int, isActive: Boolean, btnCallbackInterface: BtnCallbackInterface) {
        findViewById<TextView>(R.id.btnText).text = title
        this.activeImg = activeResId
        this.disabledImg = disableResId
        this.btnCallbackInterface = btnCallbackInterface
        if (isActive){ makeActive() } else
        makeDisabled()
    }

    /**
     * Swaps the icons while keeping the current state, and re-applies that state so the new icon
     * shows at once.
     */
    fun setBtnResource(activeResId: Int, disableResId: Int) {
        this.activeImg = activeResId
        this.disabledImg = disableResId
        if (isActive){ makeActive() } else
            makeDisabled()
    }

    private fun setupBackground(context: Context) {
        orientation = VERTICAL
        inflate(context, R.layout.bottom_navigation_btn, this)
        setOnClickListener(this)
    }

    interface BtnCallbackInterface {
        fun statusChanged(isActive: Boolean, wasSelected: Boolean)
    }

    companion object {
        private const val TEXT_ALPHA_ACTIVE = 0.8F
        private const val TEXT_ALPHA_DISABLED = 0.6F
    }
}
