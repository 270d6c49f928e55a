/*
 * Use case, taking no input, that returns repository.getActualFiltersData as an Either of Failure
 * or a List of Filter, run on the IO dispatcher.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetGoodsFiltersUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<List<Filter>, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<Failure, List<Filter>> =
        repository.getActualFiltersData()
}
