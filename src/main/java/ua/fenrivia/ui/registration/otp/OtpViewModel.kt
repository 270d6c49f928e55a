/*
 * Runs the OTP use case with the given auth, phone, code and flag, and publishes its Boolean
 * result to showUserFormLifeData. Failures go to the base class's handleFailure instead.
 */
package ua.fenrivia.ui.registration.otp

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.interactor.OtpUseCase

class OtpViewModel @Inject constructor(private val otpUseCase: OtpUseCase) : BaseViewModel() {
    val showUserFormLifeData = MutableLiveData<Boolean>()

    fun requestOpt(auth: String, phone: String, code: String, isAuth: Boolean) {
        otpUseCase(OtpUseCase.OtpParams(auth, phone, code, isAuth)) {
            it.either(::handleFailure, ::processOtpRequest)
        }
    }

    private fun processOtpRequest(showUserForm: Boolean) {
        showUserFormLifeData.value = showUserForm
    }
}
