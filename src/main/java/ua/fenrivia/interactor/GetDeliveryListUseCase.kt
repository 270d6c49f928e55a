/*
 * Use case, taking no input, that fetches the list of DeliveryInfo from
 * repository.getDeliveryList; CheckoutViewModel posts it to deliveryInfoLifeData or reports the
 * Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetDeliveryListUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<List<DeliveryInfo>, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<Failure, List<DeliveryInfo>> =
        repository.getDeliveryList()
}
