package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

/** Result: true when the server asks for the user form (new account). */
class OtpUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Boolean, OtpUseCase.OtpParams>() {

    override suspend fun run(params: OtpParams): Either<Failure, Boolean> =
        repository.checkOtp(params.auth, params.phone, params.code, params.isAuth)

    data class OtpParams(val auth: String, val phone: String, val code: String, val isAuth: Boolean)
}
