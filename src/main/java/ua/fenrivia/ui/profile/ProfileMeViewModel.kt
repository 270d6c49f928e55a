/*
 * Runs two independent requests, loading the current profile and saving an edited one. Each posts
 * its success to its own LiveData and sends failures to the base handleFailure.
 */
package ua.fenrivia.ui.profile

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.interactor.ProfileMeUseCase
import ua.fenrivia.interactor.ProfileUpdateUseCase
import ua.fenrivia.interactor.UseCase

class ProfileMeViewModel @Inject constructor(
    private val profileMeUseCase: ProfileMeUseCase,
    private val profileUpdateUseCase: ProfileUpdateUseCase
) : BaseViewModel() {
    val profileMeLifeData = MutableLiveData<Profile>()
    val profileUpdateLifeData = MutableLiveData<Profile>()

    /** Checkout passes true; the request is the same either way. */
    fun getProfileMe(fromCheckout: Boolean = false) {
        profileMeUseCase(UseCase.None()) {
            it.either(::handleFailure) { profile -> profileMeLifeData.value = profile }
        }
    }

    fun updateProfile(profile: Profile) {
        // Observers of profileUpdateLifeData get the profile the use case returns, not the
        // argument.
        profileUpdateUseCase(profile) {
            it.either(::handleFailure) { updated -> profileUpdateLifeData.value = updated }
        }
    }
}
