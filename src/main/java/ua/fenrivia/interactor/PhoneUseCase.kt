/*
 * Use case that sends a token and a phone number to repository.requestOtp and returns the
 * OtpRequest or Failure it gets back.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class PhoneUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<OtpRequest, PhoneUseCase.PhoneUseCaseParams>() {

    override suspend fun run(params: PhoneUseCaseParams): Either<Failure, OtpRequest> =
        repository.requestOtp(params.token, params.phone)

    /**
     * run passes the fields in the order token, then phone.
     */
    data class PhoneUseCaseParams(val token: String, val phone: String)
}
