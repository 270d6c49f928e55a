/*
 * Use case that loads ProductDetailsData for one product through repository.getProductDetails,
 * returning it or a Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.products.ProductDetailsData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetProductDetailsUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<ProductDetailsData, GetProductDetailsUseCase.GetProductDetailsUseCaseParams>() {

    override suspend fun run(params: GetProductDetailsUseCaseParams): Either<Failure, ProductDetailsData> =
        repository.getProductDetails(params.idOrSku)

    /**
     * idOrSku is a String, so a numeric id must be turned into text before the params are built.
     */
    data class GetProductDetailsUseCaseParams(val idOrSku: String)
}
