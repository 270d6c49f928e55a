/*
 * Use case that passes a String to repository.getPaymentInfo; CheckoutViewModel calls it with a
 * delivery code and posts the PaymentData to paymentInfoLifeData.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetPaymentDataUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<PaymentData, String>() {

    override suspend fun run(params: String): Either<Failure, PaymentData> =
        repository.getPaymentInfo(params)
}
