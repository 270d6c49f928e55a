package ua.fenrivia.interactor

import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.settings.SettingsData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

/** Not in the Dagger graph: the caller passes the repository in the params. */
class SettingsUseCase : UseCase<SettingsData, SettingsUseCase.GetSettingsUseCaseParams>() {

    override suspend fun run(params: GetSettingsUseCaseParams): Either<Failure, SettingsData> =
        params.rep.getSettings()

    data class GetSettingsUseCaseParams(val rep: ZolotoRepository)
}
