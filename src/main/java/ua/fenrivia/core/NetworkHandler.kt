package ua.fenrivia.core

import android.content.Context

/**
 * Handed to ZolotoRepository by DataModule; no member of it is called anywhere yet.
 */
class NetworkHandler(private val context: Context)
