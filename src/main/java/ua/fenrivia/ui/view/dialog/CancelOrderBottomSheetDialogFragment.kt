/*
 * Shows a confirmation sheet built from dialog_cancel_order. Cancel only closes it; apply closes
 * it and then calls onApply on the listener the host set through setClickListener.
 */
package ua.fenrivia.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ua.fenrivia.R
import ua.fenrivia.tools.setClickListener

/**
 * Asks whether to leave the checkout; confirming calls the listener's onApply.
 */
class CancelOrderBottomSheetDialogFragment : RoundedCornersBottomSheetDialog() {

    /**
     * Stays null until setClickListener is called, and without a listener apply just closes the
     * sheet.
     */
    private var clickListener: DialogClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_cancel_order, container, false).also { view ->
            view.findViewById<TextView>(R.id.cancelBtn).setClickListener { dismiss() }
            view.findViewById<TextView>(R.id.applyBtn).setClickListener {
                // dismiss runs before onApply, so the listener acts on a sheet that is already
                // closing.
                dismiss()
                clickListener?.onApply()
            }
        }

    fun setClickListener(clickListener: DialogClickListener?) {
        this.clickListener = clickListener
    }
}
