package ua.fenrivia.ui.product.present

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.TelLAboutPresentData
import ua.fenrivia.interactor.TellAboutPresentuseCase

class TellAboutPresentViewModel @Inject constructor(
    private val tellAboutPresentuseCase: TellAboutPresentuseCase
) : BaseViewModel() {

    val presentSent = MutableLiveData<Any>()

    fun tellAboutPresent(data: TelLAboutPresentData) {
        tellAboutPresentuseCase(data) { it.either(::handleFailure) { sent -> presentSent.value = sent } }
    }
}
