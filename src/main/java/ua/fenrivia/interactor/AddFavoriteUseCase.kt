/*
 * Use case that passes an Int id to repository.addFavorites, run on Dispatchers.IO by
 * UseCase.invoke; the repository's Either of Failure or Favorites is returned unchanged.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class AddFavoriteUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Favorites, Int>() {

    override suspend fun run(params: Int): Either<Failure, Favorites> =
        repository.addFavorites(params)
}
