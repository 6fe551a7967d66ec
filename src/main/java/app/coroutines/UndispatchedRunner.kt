// Uses internal parts of the standard library and kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs coroutine blocks in an undispatched fashion: the block starts
 * immediately in the calling thread instead of being scheduled on a
 * dispatcher.
 */
object UndispatchedRunner {

    /**
     * Runs block on the calling thread. Completion is resumed with the thrown failure, with the
     * value returned directly, or by the block itself after it suspends.
     */
    fun <R, T> startCoroutineUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // Let debug probes register the new coroutine
        val actualCompletion = probeCoroutineCreated(completion)

        val result = try {
            // Install the completion's thread context while the block runs
            val context = completion.context
            // The returned old state must be passed back to restoreThreadContext. The finally does
            // this even when the block throws.
            val oldContext = updateThreadContext(context, null)

            try {
                // Execute in the SAME thread (no dispatch)
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                // Restore previous context
                restoreThreadContext(context, oldContext)
            }
        } catch (t: Throwable) {
            // Propagate synchronous exceptions to the continuation
            actualCompletion.resumeWithException(t)
            // Returning here keeps a failed start from also reaching resume(result) below.
            return
        }

        // If the coroutine did not suspend, resume immediately
        if (result != COROUTINE_SUSPENDED) {
            // A value returned without suspending is delivered here. The block resumes completion
            // itself only after a suspension.
            @Suppress("UNCHECKED_CAST")
            (actualCompletion as Continuation<Any?>).resume(result)
        }
    }

    /**
     * Runs [block] directly in the current thread with [scope] as its
     * continuation and completes the scope with the outcome.
     *
     * - Returns the COROUTINE_SUSPENDED marker if the block suspended or the
     *   scope still waits for its children
     * - Throws the failure if the scope completed exceptionally
     * - Returns the completed value otherwise
     *
     * @param scope the scope coroutine to complete
     * @param block the coroutine block to execute
     * @return the result of the block or COROUTINE_SUSPENDED
     */
    fun <T, R> callInScope(
        scope: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {

        // Thrown failures are wrapped as CompletedExceptionally so they complete the scope through
        // the same makeCompletingOnce path as a value.
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (t: Throwable) {
            CompletedExceptionally(t)
        }

        if (result == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        // makeCompletingOnce records the outcome in scope. COMPLETING_WAITING_CHILDREN means
        // children are still running, so the caller is told the call suspended.
        val r = scope.makeCompletingOnce(result)
        if (r == COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED

        if (r is CompletedExceptionally) {
            throw r.cause
        }

        // unboxState unwraps a value the job state holds boxed.
        return r.unboxState()
    }
}
