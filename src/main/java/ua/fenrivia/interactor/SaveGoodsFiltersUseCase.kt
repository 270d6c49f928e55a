/*
 * Clears the stored filters and, only when that clearing succeeds, stores each given filter in
 * list order; flatMap turns a failed clear into the returned Left without storing anything.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either
import ua.fenrivia.functional.flatMap

/** Replaces the cached filters with the given ones; Right("success") when stored. */
class SaveGoodsFiltersUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<String, List<Filter>>() {

    override suspend fun run(params: List<Filter>): Either<Failure, String> =
        repository.clearActualFiltersData(true).flatMap {
            // An empty list only clears and still yields Right("success").
            params.forEach { filter -> repository.storeActualFilterData(filter) }
            Either.Right("success")
        }
}
