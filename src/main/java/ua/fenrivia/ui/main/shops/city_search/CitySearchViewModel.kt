/*
 * Loads cities from one of two sources and publishes either answer through a single LiveData, so
 * the screen observes one stream whichever it asked for.
 */
package ua.fenrivia.ui.main.shops.city_search

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.shops.CitiesData
import ua.fenrivia.data.pojo.shops.City
import ua.fenrivia.interactor.GetCitiesForDeliveryUseCase
import ua.fenrivia.interactor.GetCitiesWithShopsUseCase
import ua.fenrivia.interactor.UseCase

class CitySearchViewModel @Inject constructor(
    private val getCitiesWithShopsUseCase: GetCitiesWithShopsUseCase,
    private val getCitiesForDeliveryUseCase: GetCitiesForDeliveryUseCase
) : BaseViewModel() {
    /**
     * Each successful load sets a non-null list, empty when the response carries no cities.
     */
    val citiesLifeData = MutableLiveData<ArrayList<City>>()

    /** Cities that have shops. */
    fun getCitiesList() {
        // A failure goes to handleFailure and leaves the last list in place.
        getCitiesWithShopsUseCase(UseCase.None()) { it.either(::handleFailure, ::processCities) }
    }

    /** Places of a delivery type: its cities for location id 0, else the points inside that location. */
    fun getCitiesForDelivery(type: String, locationId: Int) {
        // Both loads write to the same LiveData, so if two overlap the one that finishes last
        // decides what is shown.
        getCitiesForDeliveryUseCase(GetCitiesForDeliveryUseCase.Params(type, locationId)) {
            it.either(::handleFailure, ::processCities)
        }
    }

    private fun processCities(data: CitiesData) {
        citiesLifeData.value = data.cities ?: ArrayList()
    }
}
