package ua.fenrivia.ui.custom_view.bottom_sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ua.fenrivia.R

/**
 * The screens' message sheet: title, description, an OK button and, for a confirmation, a
 * cancel button; texts come in the arguments.
 */
class BottomSheetDialog : BottomSheetDialogFragment() {

    var clickListener: DialogClickListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    interface DialogClickListener {
        fun onApply()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_dialog, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.title).text = args.getString("title")
        view.findViewById<TextView>(R.id.description).text = args.getString("description")
        view.findViewById<TextView>(R.id.okBtn).apply {
            text = args.getString("ok_text")
            setOnClickListener {
                clickListener?.onApply()
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.cancelBtn).apply {
            text = args.getString("cancel_text")
            visibility = if (args.getBoolean("is_confirmation_dialog")) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
