/*
 * Use case that passes an Int id to repository.deleteProductFromCart and returns its Either, whose
 * Right is a CartData, the same type the cart loaders return.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class DeleteProductFromCartUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<CartData, Int>() {

    override suspend fun run(params: Int): Either<Failure, CartData> =
        repository.deleteProductFromCart(params)
}
