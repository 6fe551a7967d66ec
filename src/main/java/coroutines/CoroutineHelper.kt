package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs an interactor: the job on the main thread, the blocking repository call on the IO pool.
 */
object CoroutineHelper {

    fun launchJob(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch(block = block)

    suspend fun <T> awaitResult(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, block)
}
