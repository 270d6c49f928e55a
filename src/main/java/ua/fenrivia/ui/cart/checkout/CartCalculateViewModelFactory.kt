/*
 * Gets the CartCalculateViewModel through Koin and wraps the lookup as a no-argument function, so
 * it can be passed wherever a factory function is expected.
 */
package ua.fenrivia.ui.cart.checkout

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ua.fenrivia.ui.cart.CartCalculateViewModel

internal class CartCalculateViewModelFactory(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val function: (() -> ParametersHolder)?
) : () -> CartCalculateViewModel {
    override fun invoke(): CartCalculateViewModel {
        // Koin ties the instance to the owner's ViewModelStore, so repeated calls on the same
        // owner return the same view model.
        return owner.getViewModel(
                qualifier,
                CartCalculateViewModel::class,
                function
        )
    }
}
