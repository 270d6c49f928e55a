/*
 * A custom button that inflates main_btn and forwards clicks to a lambda, dropping clicks that
 * come within 600 ms of the last accepted one. setEnabled repaints the text colour and background
 * for each state. init leaves the button disabled, so callers must enable it before it looks
 * active. setText and setEnabled rely on the views that init finds.
 */
package ua.fenrivia.ui.custom_view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ua.fenrivia.R

class MainButton : RelativeLayout {

    /**
     * This stays null until setMenuClickListener is called, and accepted clicks then do nothing.
     */
    private var onButtonClick: (() -> Unit)? = null
    /**
     * Uptime of the last accepted click. Ignored clicks do not move it, so the window counts from
     * the last click that got through.
     */
    private var mLastClickTime: Long = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun setMenuClickListener(onClick: () -> Unit) {
        this.onButtonClick = onClick
    }

    private lateinit var textView: TextView
    private lateinit var content: RelativeLayout

    fun setText(text: String) {
        textView.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            content.setBackgroundResource(R.drawable.bluegreen_22)
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey_45))
            content.setBackgroundResource(R.drawable.white_four_22)
        }
    }

    private fun init(context: Context) {
        // Inflated without a parent and then added with MATCH_PARENT params, so the inflated
        // layout fills this button.
        val view = inflate(context, R.layout.main_btn, null)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        setOnClickListener {
            // Ignore repeated clicks within MIN_CLICK_INTERVAL
            val uptime = SystemClock.uptimeMillis()
            // For example, with the last accepted click at 10000 ms, a click at 10500 ms (gap 500,
            // which is at most 600) is ignored. A click at 10700 ms (gap 700) is accepted.
            if (uptime - mLastClickTime <= MIN_CLICK_INTERVAL) {
                return@setOnClickListener
            }
            mLastClickTime = uptime
            if (onButtonClick != null) onButtonClick?.invoke()
        }

        textView = view.findViewById(R.id.textBtn)
        content = view.findViewById(R.id.contentBtn)
        addView(view, layoutParams)
        // The button starts with grey text on the white_four_22 background, and a disabled view
        // does not fire its click listener on touch.
        this.isEnabled = false
    }

    companion object {
        private const val MIN_CLICK_INTERVAL = 600L
    }
}
