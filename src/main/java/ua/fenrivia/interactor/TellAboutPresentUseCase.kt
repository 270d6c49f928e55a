package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.TelLAboutPresentData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class TellAboutPresentuseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Any, TelLAboutPresentData>() {

    override suspend fun run(params: TelLAboutPresentData): Either<Failure, Any> =
        repository.tellAboutPresent(params)
}
