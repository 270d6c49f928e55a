/*
 * Use case, taking no input (UseCase.None), that loads CitiesData through
 * repository.loadCitiesData on the IO dispatcher and returns it or a Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.shops.CitiesData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetCitiesWithShopsUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<CitiesData, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<Failure, CitiesData> =
        repository.loadCitiesData()
}
