/*
 * Base for bottom sheets whose content comes from a data binding layout. Subclasses supply the
 * layout id and a ViewModel. onCreateView inflates the layout, stores the binding and sets the
 * ViewModel as the layout's viewModel variable, while onCreateDialog and getTheme give the sheet
 * the BottomSheetDialogTheme style.
 */
package ua.fenrivia.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ua.fenrivia.BR
import ua.fenrivia.R

abstract class RoundedCornersBindingBottomSheetDialog<B : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        )
        // The layout must declare a variable named viewModel; otherwise setVariable returns false
        // and nothing is bound.
        binding.setVariable(BR.viewModel, getViewModel())
        return binding.root
    }

    abstract fun getLayoutId(): Int
    abstract fun getViewModel(): ViewModel

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
