/*
 * Use case, taking no input, that loads the Profile from repository.getProfileMe; MainViewModel
 * runs it to check a stored session and ignores the result.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class ProfileMeUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Profile, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<Failure, Profile> =
        repository.getProfileMe()
}
