/*
 * Runs a subclass's suspending fetch inside a launched coroutine and hands the Either outcome to
 * exactly one path of callbacks. A Right value first fires onSuccessIgnoreResponse and then
 * onSuccess unless the value is Unit. A Left is routed by its ErrorKind subtype. The launched job
 * is stored so cancelJob can stop it.
 */
package app.base

import app.result.ApiError
import app.result.Either
import app.result.ErrorKind
import coroutines.CoroutineHelper
import kotlinx.coroutines.Job

abstract class Interactor<T> {

    /**
     * Holds only the most recent launch, because each execute call overwrites it; cancelJob acts
     * on that latest job alone.
     */
    private var job: Job? = null

    abstract suspend fun fetch(): Either<ErrorKind, T>

    fun cancelJob() = job?.cancel()

    fun execute(
        onSuccess: (result: T) -> Unit,
        onSuccessIgnoreResponse: () -> Unit,
        noConnection: () -> Unit,
        onApiError: (ApiError) -> Unit,
        genericError: () -> Unit,
        authenticationError: () -> Unit
    ) {
        job = CoroutineHelper.launchJob {
            val response = CoroutineHelper.awaitResult { fetch() }
            if (response.isRight) {
                onSuccessIgnoreResponse()
                val result = response.right
                // Unit results only notify onSuccessIgnoreResponse
                if (result is Unit) return@launchJob
                onSuccess(result)
            } else {
                // BadRequest is routed to authenticationError; any kind not matched here goes to
                // genericError.
                when (response.left) {
                    is ErrorKind.ApiFailure -> onApiError((response.left as ErrorKind.ApiFailure).error)
                    is ErrorKind.NetworkFailure -> noConnection()
                    is ErrorKind.BadRequest -> authenticationError()
                    else -> genericError()
                }
            }
        }
    }
}
