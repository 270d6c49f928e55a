/*
 * Bottom sheet that asks the user to confirm logging out. It overrides getContentLayout and
 * contentInflated of BaseBottomDialogFragment to supply the log-out layout and wire its two
 * buttons.
 */
package ua.fenrivia.ui.view.dialog

import android.view.View
import android.widget.TextView

import ua.fenrivia.R
import ua.fenrivia.tools.setClickListener

class LogoutBottomSheetDialogFragment : BaseBottomDialogFragment() {

    companion object {
        const val LOG_OUT__DIALOG_TAG = "LogoutDialog"
    }

    private var clickListener: DialogClickListener? = null

    override fun contentInflated(view: View) {
        // Cancel closes the dialog without calling the listener.
        view.findViewById<TextView>(R.id.cancelBtn).setClickListener {
            dialog?.dismiss()
        }
        // Confirm only notifies the listener and does not dismiss, so the sheet stays open unless
        // the receiver closes it. With no listener set, the tap does nothing.
        view.findViewById<TextView>(R.id.applyBtn).setClickListener {
            clickListener?.onLogout()
        }
    }

    fun setClickListener(clickListener: DialogClickListener?) {
        this.clickListener = clickListener
    }

    override fun getContentLayout(): Int = R.layout.dialog_log_out

    interface DialogClickListener {
        fun onLogout()
    }
}
