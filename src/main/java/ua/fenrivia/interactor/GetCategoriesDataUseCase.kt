/*
 * Use case that loads SubCategoryData through repository.getSubCategories with the given Int and a
 * second argument fixed at true for every call.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.category.SubCategoryData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetCategoriesDataUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<SubCategoryData, Int>() {

    override suspend fun run(params: Int): Either<Failure, SubCategoryData> =
        repository.getSubCategories(params, true)
}
