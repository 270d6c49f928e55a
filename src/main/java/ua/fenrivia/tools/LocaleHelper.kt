package ua.fenrivia.tools

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import ua.fenrivia.data.preferences.SimpleDataStorage

/**
 * Applies the language chosen in the app (SimpleDataStorage.currentLanguage) to a context's
 * resources.
 */
object LocaleHelper {

    fun getCurrentLocale(context: Context): Locale {
        // Stored codes are language codes: "UK" for Ukrainian, the ru_locale text for Russian.
        return Locale(SimpleDataStorage(context).currentLanguage.lowercase(Locale.ROOT))
    }

    /**
     * Updates the resources of the context in place, so callers may ignore the returned context.
     */
    fun wrapLanguage(context: Context): Context {
        val locale = getCurrentLocale(context)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
