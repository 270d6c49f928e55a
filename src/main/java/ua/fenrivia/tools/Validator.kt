/*
 * Checks text typed by the user and shapes what an EditText accepts. The validate* extensions
 * return false for null or blank text; otherwise they pass the text and a pattern to
 * Validate.checkSymbols. isPhoneValid instead counts what is left after removing CLEAR_REGEX
 * matches. setupCapitalizeForEt uppercases the first letter of the word being typed, and
 * getEditTextFilter drops characters outside an allowed letter set.
 */
package ua.fenrivia.tools

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale
import java.util.regex.Pattern

fun String?.validateEmail(): Boolean {
    return if (!this.isNullOrBlank()) Validate.checkSymbols(
        this,
        "^[-!#$%&'*+\\/0-9=?A-Z^_a-z{|}~](\\.?[-!#$%&'*+\\/0-9=?A-Z^_a-z`{|}~])*@[a-zA-Z0-9](-*\\.?[a-zA-Z0-9])*\\.[a-zA-Z](-?[a-zA-Z0-9])+$"
    )
    else false
}

/**
 * The pattern admits 1 to 13 characters, each a digit, a plus sign or a space, so "+1 234" fits
 * while "12-34" does not.
 */
fun String?.validatePhone(): Boolean {
    return if (!this.isNullOrBlank()) Validate.checkSymbols(
        this,
        "^[+0-9 ]{1,13}+$"
    )
    else false
}

/**
 * The pattern takes 1 to 31 characters, and its first character class has A-Z but no a-z, so
 * "John" fits and "john" does not. The length check adds a two-character minimum, so "J" fails.
 */
fun String?.validateName(): Boolean {
    return if (!this.isNullOrBlank()) Validate.checkSymbols(
        this,
        "^[\u0410-\u042f A-Z 0-9 \u0456\u0406\u0457\u0407\u0490\u0491\u0404\u0454]{1}[\u0430-\u044f \u0410-\u042f a-z A-Z 0-9 \u0456\u0406\u0457\u0407\u0490\u0491\u0404\u0454]{0,30}+$"
    ) && this.length >= 2
    else false
}

/**
 * A null receiver becomes the text "null" through toString. The range 13..13 accepts only a
 * remainder of exactly 13 characters.
 */
fun String?.isPhoneValid(): Boolean {
    val length = Validate.CLEAR_REGEX.replace(this.toString(), "").length
    return length in 13..13
}

fun setupCapitalizeForEt(editText: EditText) {
    var caretPosition: Int = 0
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            caretPosition = start + count
        }

        override fun afterTextChanged(s: Editable) {
            var result: String = s.toString()
            if (result.isNotEmpty()) {

                // Only the word after the last space is capitalized. For example, "hello wor" is
                // cut to "hello " (6 of its 9 characters), and the chunk "wor" is appended as
                // "Wor", giving "hello Wor". A single character, or text with no space, gets its
                // first character uppercased.
                if (result.length > 1 && result.contains(" ")) {

                    result = result.substring(0, result.lastIndexOf(" ") + 1)

                    if (result.length != s.length) {
                        val chunk: String = s.toString().substring(result.lastIndexOf(" ") + 1)
                        result = result + chunk.substring(0, 1).uppercase(Locale.getDefault()) + chunk.substring(1)
                    }
                } else {
                    result = result.substring(0, 1).uppercase(Locale.getDefault()) + result.substring(1)
                }
            }

            // setText calls this watcher again, but by then the text is already capitalized, so
            // this comparison ends the loop.
            if (result != "${editText.text}") {
                // Restores the caret once the capitalized text is set, then detaches itself. The
                // position is kept here, since setText moves caretPosition to the end.
                val caret = caretPosition
                // This watcher is added before setText so that it sees the change that call makes.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        editText.setSelection(caret)
                        editText.removeTextChangedListener(this)
                    }
                })
                editText.setText(result)
            }
        }
    })
}


/**
 * Returning null keeps the input as typed. Otherwise only the allowed characters are returned,
 * with the source's spans copied when the source is Spanned, so pasting "ab1 c" inserts "abc".
 */
fun getEditTextFilter(): InputFilter {
    return object : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned,
            dstart: Int, dend: Int
        ): CharSequence? {
            var keepOriginal = true
            val sb = StringBuilder(end - start)
            for (i in start until end) {
                val c: Char = source[i]
                if (isCharAllowed(c))
                    sb.append(c) else keepOriginal = false
            }
            return if (keepOriginal) null else {
                if (source is Spanned) {
                    val sp = SpannableString(sb)
                    TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                    sp
                } else {
                    sb
                }
            }
        }

        /**
         * Each character is matched on its own, so digits, spaces and punctuation are rejected.
         */
        private fun isCharAllowed(c: Char): Boolean {
            val expression =
                "^[a-zA-Z\u0430-\u044f\u0410-\u044f\u0451\u0401\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491]+$"
            val pattern = Pattern.compile(expression)
            val matcher = pattern.matcher(c.toString())
            return matcher.matches()
        }
    }
}
