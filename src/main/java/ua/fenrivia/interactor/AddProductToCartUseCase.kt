/*
 * Use case that unpacks its params into repository.addProductToCart(id, options) and returns that
 * call's Either of Failure or CartData as is.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class AddProductToCartUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<CartData, AddProductToCartUseCase.AddProductToCartUseCaseParams>() {

    override suspend fun run(params: AddProductToCartUseCaseParams): Either<Failure, CartData> =
        repository.addProductToCart(params.id, params.options)

    /**
     * As a data class, two params with the same id and equal options lists compare equal.
     */
    data class AddProductToCartUseCaseParams(val id: Int, val options: ArrayList<String>)
}
