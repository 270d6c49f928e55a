/*
 * Registers three view models with Koin so that screens can get them by type; startViewModelsKoin
 * starts Koin with the application context and this module.
 */
package ua.fenrivia.di.koin

import android.app.Application

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

import ua.fenrivia.ui.cart.CartCalculateViewModel
import ua.fenrivia.ui.product.ProductDetailsLayoutViewModel
import ua.fenrivia.ui.profile.fill_data.FillDataViewModel

/**
 * The view models the screens take from Koin (`by viewModel()`, getViewModel).
 */
val viewModelsModule = module {
    viewModel { FillDataViewModel() }
    viewModel { CartCalculateViewModel() }
    viewModel { ProductDetailsLayoutViewModel() }
}

/**
 * Call once, from the Application; starting Koin a second time throws because a global instance
 * already exists.
 */
fun startViewModelsKoin(application: Application) {
    startKoin {
        androidContext(application)
        modules(viewModelsModule)
    }
}
