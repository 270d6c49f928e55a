/*
 * Sends the App Check token and phone through PhoneUseCase. A successful OtpRequest is posted to
 * otpRequestLifeData for PhoneInputFragment, and a failure goes to the base handleFailure.
 */
package ua.fenrivia.ui.registration

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.interactor.PhoneUseCase

class PhoneViewModel @Inject constructor(private val phoneUseCase: PhoneUseCase) : BaseViewModel() {
    val otpRequestLifeData = MutableLiveData<OtpRequest>()

    fun requestOpt(params: PhoneUseCase.PhoneUseCaseParams) {
        phoneUseCase(params) {
            it.either(::handleFailure, ::processOtpRequest)
        }
    }

    private fun processOtpRequest(otpRequest: OtpRequest) {
        otpRequestLifeData.value = otpRequest
    }
}
