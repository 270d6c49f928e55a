/*
 * Use case that sends a CalculateData request to repository.calculateData and hands back the
 * CalculatedData or Failure it yields; CheckoutViewModel builds the request from a promo code,
 * bonus amounts and a payment type.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class CalculateDataUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<CalculatedData, CalculateData>() {

    override suspend fun run(params: CalculateData): Either<Failure, CalculatedData> =
        repository.calculateData(params)
}
