/*
 * Use case that sends a Profile to repository.updateProfile and returns the Profile from that call
 * or a Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class ProfileUpdateUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<Profile, Profile>() {

    override suspend fun run(params: Profile): Either<Failure, Profile> =
        repository.updateProfile(params)
}
