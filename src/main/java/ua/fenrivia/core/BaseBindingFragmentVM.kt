/*
 * Inflates the fragment's layout through data binding, keeps the generated binding in binding, and
 * hands the getViewModel() result to the layout as its viewModel variable.
 */
package ua.fenrivia.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import ua.fenrivia.BR

abstract class BaseBindingFragmentVM<B : ViewDataBinding> : BaseFragmentVM() {

    lateinit var binding: B

    abstract fun getViewModel(): ViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // The layout must declare a data variable named viewModel; otherwise setVariable returns
        // false and the view model is not set.
        binding.setVariable(BR.viewModel, getViewModel())
        return binding.root
    }
}
