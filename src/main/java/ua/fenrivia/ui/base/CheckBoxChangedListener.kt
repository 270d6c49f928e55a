package ua.fenrivia.ui.base

interface CheckBoxChangedListener {
    fun onChanged(checked: Boolean)
}
