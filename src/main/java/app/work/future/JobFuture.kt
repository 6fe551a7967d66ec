/*
 * Exposes a coroutine Job as a ListenableFuture backed by a SettableFuture. The value must be
 * supplied through setResult before the job completes normally. The completion handler then
 * mirrors the job's end state into the future. Every future method, including listeners,
 * cancellation and the blocking get calls, delegates to the underlying future.
 */
package app.work.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job

class JobFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {

    init {
        // Mirrors the job's completion state into the underlying future
        job.invokeOnCompletion {
            when (it) {
                // A normal completion without setResult having been called makes require throw
                // IllegalArgumentException inside the handler.
                null -> require(underlying.isDone)
                is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(it.cause ?: it)
            }
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    fun setResult(result: R) {
        underlying.set(result)
    }

    /**
     * Acts on the underlying future alone; the job's state is not changed here.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        underlying.cancel(mayInterruptIfRunning)

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun isDone(): Boolean = underlying.isDone

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): R = underlying.get()

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): R = underlying.get(timeout, unit)
}
