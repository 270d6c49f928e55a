/*
 * Use case, taking no input, that reads Favorites through repository.getFavorites and returns the
 * repository's Either unchanged; add and delete return the same type.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetFavoriteUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Favorites, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<Failure, Favorites> =
        repository.getFavorites()
}
