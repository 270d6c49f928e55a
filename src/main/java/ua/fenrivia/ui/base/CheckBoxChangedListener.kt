package ua.fenrivia.ui.base

/**
 * Listener the onCheckBoxValueChanged binding adapter calls with the new checked state.
 */
interface CheckBoxChangedListener {
    fun onChanged(isChecked: Boolean)
}
