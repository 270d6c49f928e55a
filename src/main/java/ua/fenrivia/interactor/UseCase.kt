package ua.fenrivia.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.functional.Either

/**
 * Runs [run] on a background thread and hands its result to onResult on the main thread.
 */
abstract class UseCase<out Type : Any, in Params> {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) { run(params) }
            onResult(result)
        }
    }

    class None
}
