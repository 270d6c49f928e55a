/*
 * Base view model that exposes failures to observers through the failure LiveData.
 */
package ua.fenrivia.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ua.fenrivia.data.network.exception.Failure

abstract class BaseViewModel : ViewModel() {

    val failure: MutableLiveData<Failure> = MutableLiveData()

    /**
     * Uses setValue, so call it on the main thread.
     */
    fun handleFailure(failure: Failure) {
        this.failure.value = failure
    }
}
