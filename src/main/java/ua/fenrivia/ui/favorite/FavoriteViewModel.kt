/*
 * Loads the favorites list through GetFavoriteUseCase with no parameters and publishes it on
 * favoriteLiveData, sending failures to handleFailure.
 */
package ua.fenrivia.ui.favorite

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.interactor.GetFavoriteUseCase
import ua.fenrivia.interactor.UseCase

class FavoriteViewModel @Inject constructor(
    private val favoriteUseCase: GetFavoriteUseCase
) : BaseViewModel() {
    val favoriteLiveData = MutableLiveData<Favorites>()

    fun getFavoriteList(){
        favoriteUseCase(UseCase.None()){
            it.either(::handleFailure, ::processGetFavorites)
        }
    }

    fun processGetFavorites(favorites: Favorites){
        // postValue can be called off the main thread; if values arrive faster than they are
        // delivered, only the latest reaches observers.
        favoriteLiveData.postValue(favorites)
    }
}
