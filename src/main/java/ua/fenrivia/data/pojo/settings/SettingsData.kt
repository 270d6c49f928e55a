/*
 * Settings carrying call center phone and weekday and weekend schedules, all nullable.
 */
package ua.fenrivia.data.pojo.settings

data class SettingsData(
    val call_center: CallCenter? = null
) {
    data class CallCenter(
        val phone: String? = null,
        val weekdaysSchedule: String? = null,
        val weekendSchedule: String? = null
    )
}
