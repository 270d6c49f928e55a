/*
 * Runs the present-sending use case with the given data; a success value is posted to presentSent,
 * and a failure goes to the base view model's handleFailure.
 */
package ua.fenrivia.ui.product.present

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.interactor.TellAboutPresentUseCase

class TellAboutPresentViewModel @Inject constructor(
    private val tellAboutPresentUseCase: TellAboutPresentUseCase
) : BaseViewModel() {

    val presentSent = MutableLiveData<Any>()

    fun tellAboutPresent(data: TellAboutPresentData) {
        tellAboutPresentUseCase(data) { it.either(::handleFailure) { sent -> presentSent.value = sent } }
    }
}
