package ua.fenrivia.tools

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats the local part of a phone number (after the "+380" shown beside the field) as
 * "XX XXX XX XX": digits only, at most 9.
 */
class PhoneValidatorUtil {

    fun maskPhoneInEditText(editText: EditText, watcher: SimpleTextWatcher) {
        // The mask runs first, so the caller's watcher ends up seeing the masked text.
        editText.addTextChangedListener(object : TextWatcher {
            private var selfChange = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (selfChange) return
                val masked = mask(s.toString())
                if (masked != s.toString()) {
                    selfChange = true
                    s.replace(0, s.length, masked)
                    selfChange = false
                }
            }
        })
        editText.addTextChangedListener(watcher)
    }

    private fun mask(text: String): String {
        val digits = text.filter { it.isDigit() }.take(MAX_DIGITS)
        val result = StringBuilder()
        digits.forEachIndexed { index, digit ->
            if (index in GROUP_STARTS) result.append(' ')
            result.append(digit)
        }
        return result.toString()
    }

    /**
     * Called with the field's whole text after each change.
     */
    abstract class SimpleTextWatcher : TextWatcher {

        abstract fun onTextChanged(newText: String)

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            onTextChanged(s.toString())
        }
    }

    companion object {
        private const val MAX_DIGITS = 9
        // Indexes of the digits that start the 2nd, 3rd and 4th group of "XX XXX XX XX".
        private val GROUP_STARTS = setOf(2, 5, 7)
    }
}
