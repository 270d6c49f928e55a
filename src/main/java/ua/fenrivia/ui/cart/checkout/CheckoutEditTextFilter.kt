/*
 * Restricts input to letters: each inserted character is tested against a pattern of Latin and
 * Cyrillic letters, and characters that fail are dropped.
 */
package ua.fenrivia.ui.cart.checkout

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import java.util.regex.Pattern

internal class CheckoutEditTextFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        var keepOriginal = true
        val sb = StringBuilder(end - start)
        for (i in start until end) {
            if (isCharAllowed(source[i])) {
                sb.append(source[i])
            } else {
                keepOriginal = false
            }
        }
        // Returning null tells the framework to accept the inserted text unchanged; otherwise
        // typing "ab1" yields "ab".
        if (keepOriginal) {
            return null
        } else {
            // Styled input keeps its styling because its spans are copied onto the filtered text.
            if (source is Spanned) {
                val sp = SpannableString(sb)
                TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                return sp
            } else {
                return sb
            }
        }
    }

    private fun isCharAllowed(c: Char): Boolean {
        val ps = Pattern.compile("^[a-zA-Zа-яА-яёЁЇїІіЄєҐґ]+$")
        val ms = ps.matcher(c.toString())
        return ms.matches()
    }
}
