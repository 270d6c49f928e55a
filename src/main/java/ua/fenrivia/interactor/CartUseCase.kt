/*
 * Use case that loads the cart through repository.getCartDetails, run on the IO dispatcher by
 * UseCase.invoke, returning CartData or a Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class CartUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<CartData, String>() {

    override suspend fun run(params: String): Either<Failure, CartData> =
        repository.getCartDetails()
}
