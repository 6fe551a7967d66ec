/*
 * Starts a coroutine on its context's dispatcher by intercepting a continuation and resuming it
 * cancellably with Unit. Both helpers share one failure path: a throwable raised while starting is
 * passed to the completion and then rethrown to the caller.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Helpers that start coroutines through Kotlin's low-level coroutine machinery.
 *
 * If starting fails, the completion is resumed with the failure and the
 * failure is rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
object CoroutineStarter {

    fun <R, T> startCoroutineCancellable(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((Throwable) -> Unit)? = null
    ) {
        try {
            // The block is created without running, and intercepted() makes the following resume
            // go through the context's interceptor.
            val coroutine = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            coroutine.resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (t: Throwable) {
            completion.resumeWithException(t)
            throw t
        }
    }

    fun startCoroutineSafely(
        block: Continuation<Unit>,
        completion: Continuation<*>
    ) {
        try {
            block.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (t: Throwable) {
            // The completion learns of the failure before the caller sees the rethrown error.
            completion.resumeWithException(t)
            throw t
        }
    }
}
