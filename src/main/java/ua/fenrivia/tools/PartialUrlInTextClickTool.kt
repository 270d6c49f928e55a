/*
 * Copies the TextView's text into a SpannableString and swaps every URLSpan for a ClickableSpan
 * over the same range, which hands the span's url to OnUrlClickInterface. It then writes the text
 * back and installs LinkMovementMethod so the new spans receive taps.
 */
package ua.fenrivia.tools

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Makes each link of a TextView's text report its address to a listener instead of opening it.
 */
class PartialUrlInTextClickTool {

    fun setPartialClickToView(view: TextView, listener: OnUrlClickInterface) {
        val text = SpannableString(view.text)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    interface OnUrlClickInterface {
        fun onClick(mUrl: String)
    }
}
