/*
 * Use case that asks repository.loadCitiesForDelivery for cities by a type string and a location
 * id, returning CitiesData or Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.shops.CitiesData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetCitiesForDeliveryUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<CitiesData, GetCitiesForDeliveryUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, CitiesData> =
        repository.loadCitiesForDelivery(params.type, params.locationId)

    /**
     * Both fields are required; run passes them in declared order, type then locationId.
     */
    data class Params(val type: String, val locationId: Int)
}
