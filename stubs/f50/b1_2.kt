// f50.b1_2: kotlinx.coroutines' ExecutorCoroutineDispatcherImpl (internal there), under the name
// the decompiled code uses; hands on to the dispatcher Executor.asCoroutineDispatcher builds.
package f50

import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.asCoroutineDispatcher

class b1_2(override val executor: ExecutorService) : ExecutorCoroutineDispatcher() {
    private val dispatcher = executor.asCoroutineDispatcher()

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    override fun close() = dispatcher.close()
}
