/*
 * Base bottom sheet that builds a BottomSheetDialog with its theme. It overrides getTheme, so the
 * theme is BottomSheetDialogTheme unless a subclass overrides getTheme again.
 */
package ua.fenrivia.ui.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ua.fenrivia.R

open class RoundedCornersBottomSheetDialog: BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
