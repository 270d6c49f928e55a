/*
 * Wraps ProductDetailsFragment.handleSettings as a (SettingsData) -> Unit bound to a receiver.
 * Each invoke casts that receiver and hands it the SettingsData value unchanged.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.settings.SettingsData

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class SettingsDataHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleSettings", "handleSettings(Lua/fenrivia/data/pojo/settings/SettingsData;)V", 0), Function1<SettingsData, Unit> {
    override fun invoke(settings: SettingsData) {
        (receiver as ProductDetailsFragment).handleSettings(settings)
    }

}
