package ua.fenrivia.ui

import javax.inject.Inject

import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.interactor.ProfileMeUseCase
import ua.fenrivia.interactor.UseCase

/**
 * Checks a stored session quietly when the main screen opens. A 401 answered to that check only
 * ends the session (LogOutInterceptor); the user is not sent to the login screen for it.
 */
class MainViewModel @Inject constructor(
    private val profileMeUseCase: ProfileMeUseCase,
    private val simpleDataStorage: SimpleDataStorage
) : BaseViewModel() {

    private var silentCheckRunning = false

    fun silentCheckSessionToken() {
        if (simpleDataStorage.sessionData.isNullOrEmpty()) return
        silentCheckRunning = true
        profileMeUseCase(UseCase.None()) { silentCheckRunning = false }
    }

    fun handleAuthErrorNormally(): Boolean = !silentCheckRunning
}
