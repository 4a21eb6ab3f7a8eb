// f50.g0_2: kotlinx.coroutines' top-level builders (launch, CoroutineScope(...), CancellationException(...),
// SupervisorJob(), and the suspending coroutineScope, withContext and delay, called with their
// continuation), merged by R8 into one class under the name the decompiled code uses; hands on to them.
package f50

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

object g0_2 {
    /** launch: bit 1 of [mask] stands for the default context, bit 2 for the default start. */
    @JvmStatic
    fun x(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit,
        )
    }

    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun a(message: String?, cause: Throwable?): java.util.concurrent.CancellationException =
        kotlinx.coroutines.CancellationException(message, cause)

    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()

    /** coroutineScope(block): the result, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun j(block: Any, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        return suspend { coroutineScope(body) }.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** withContext(context, block): the result, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun I(context: CoroutineContext, block: Any, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        return suspend { withContext(context, body) }.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** delay(timeMillis): Unit, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun k(timeMillis: Long, continuation: Continuation<Any?>): Any? =
        suspend { delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Executor.asCoroutineDispatcher() (ExecutorsKt.from). */
    @JvmStatic
    fun n(executor: Executor): kotlinx.coroutines.CoroutineDispatcher = executor.asCoroutineDispatcher()
}
