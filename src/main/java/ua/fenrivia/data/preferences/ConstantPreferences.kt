package ua.fenrivia.data.preferences

import android.content.Context

/**
 * Push preferences holder provided by DataModule; no member is read anywhere yet.
 */
class ConstantPreferences(private val context: Context)
