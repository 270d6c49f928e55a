/*
 * Use case that asks repository.getAssociatedProducts for goods by the given id and returns
 * GoodsDetailsData or Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetAssociatedProductsUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<GoodsDetailsData, GetAssociatedProductsUseCase.GetAssociatedProductsUseCaseParams>() {

    override suspend fun run(params: GetAssociatedProductsUseCaseParams): Either<Failure, GoodsDetailsData> =
        repository.getAssociatedProducts(params.id)

    /**
     * Wraps the single id in a data class so the use case has one params type; run reads only id.
     */
    data class GetAssociatedProductsUseCaseParams(val id: Int)
}
