/*
 * Binds ViewModelFactory as the ViewModelProvider.Factory, so code injecting the interface
 * receives that class.
 */
package ua.fenrivia.di.viewmodel

import androidx.lifecycle.ViewModelProvider

import com.fernandocejas.sample.core.di.viewmodel.ViewModelFactory

import dagger.Binds
import dagger.Module

@Module
internal abstract class ViewModelFactoryModule {

    @Binds
    internal abstract fun bindViewModelFactory(
        factory: ViewModelFactory): ViewModelProvider.Factory
}
