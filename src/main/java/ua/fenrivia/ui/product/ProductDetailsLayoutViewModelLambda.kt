/*
 * Defers creating the product details layout ViewModel until invoke runs, passing the owner, the
 * optional qualifier and the optional parameter factory to Koin unchanged.
 */
package ua.fenrivia.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves ProductDetailsLayoutViewModel through Koin for the given owner.
class ProductDetailsLayoutViewModelLambda(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * The declared return type is ViewModel, so callers must cast the result to
     * ProductDetailsLayoutViewModel.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(qualifier, ProductDetailsLayoutViewModel::class, parameters)
}
