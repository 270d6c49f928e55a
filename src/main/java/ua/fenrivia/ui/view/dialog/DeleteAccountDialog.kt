package ua.fenrivia.ui.view.dialog

import android.view.View
import android.widget.TextView

import ua.fenrivia.R
import ua.fenrivia.tools.setClickListener

/**
 * Confirmation sheet for deleting the account, built from dialog_delete_account: apply closes it
 * and calls the listener's onApply.
 */
class DeleteAccountDialog : BaseBottomDialogFragment() {

    private var clickListener: DialogClickListener? = null

    override fun contentInflated(view: View) {
        view.findViewById<TextView>(R.id.cancelBtn).setClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.applyBtn).setClickListener {
            dismiss()
            clickListener?.onApply()
        }
    }

    fun setClickListener(clickListener: DialogClickListener?) {
        this.clickListener = clickListener
    }

    override fun getContentLayout(): Int = R.layout.dialog_delete_account
}
