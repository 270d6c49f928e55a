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

import ua.fenrivia.R

/**
 * Bottom sheet that inflates a data-binding layout and binds the view model returned by
 * getViewModel.
 */
abstract class RoundedCornersBottomSheetDialog2<B : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        )
        // Data binding variable id of the view model
        binding.setVariable(15, getViewModel())
        return binding.root
    }

    abstract fun getLayoutId(): Int
    /**
     * Called on every onCreateView, so a fresh binding gets the current view model.
     */
    abstract fun getViewModel(): ViewModel

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
