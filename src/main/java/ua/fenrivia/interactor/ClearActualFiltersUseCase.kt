/*
 * Use case that forwards its Boolean flag to repository.clearActualFiltersData and returns the
 * repository's Either; SaveGoodsFiltersUseCase makes the same call with true.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class ClearActualFiltersUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Boolean, Boolean>() {

    override suspend fun run(params: Boolean): Either<Failure, Boolean> =
        repository.clearActualFiltersData(params)
}
