package ua.fenrivia.tools

import java.util.regex.Pattern

object Validate {

    // Phone formatting characters: whitespace, dashes, parentheses. "+380 67 123 45 67" leaves "+380671234567".
    val CLEAR_REGEX = Regex("[\\s\\-()]")

    fun checkSymbols(text: String, regex: String): Boolean =
        Pattern.compile(regex).matcher(text).matches()
}
