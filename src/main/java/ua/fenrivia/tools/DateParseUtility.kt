package ua.fenrivia.tools

import java.util.Locale

/**
 * Given to both stores by DataModule with the app's current locale; no member of it is called yet.
 */
class DateParseUtility(private val locale: Locale)
