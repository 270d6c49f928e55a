/*
 * Use case that sends TellAboutPresentData to repository.tellAboutPresent; its Right is typed Any,
 * so the result carries no typed payload.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class TellAboutPresentUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Any, TellAboutPresentData>() {

    override suspend fun run(params: TellAboutPresentData): Either<Failure, Any> =
        repository.tellAboutPresent(params)
}
