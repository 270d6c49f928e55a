/*
 * Use case that submits an OrderData to repository.createOrder and returns the OrderResult or
 * Failure; CheckoutViewModel publishes the result through createOrderLifeData.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class CreateOrderUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<OrderResult, OrderData>() {

    override suspend fun run(params: OrderData): Either<Failure, OrderResult> =
        repository.createOrder(params)
}
