package ua.fenrivia.ui.view.dialog

/**
 * Answers of the app's confirmation dialogs; a host overrides the buttons its dialog has.
 */
interface DialogClickListener {
    fun onApply()

    fun onOkButtonClick() {}

    fun onCancelButtonClick() {}

    fun onCloseButtonClick() {}
}
