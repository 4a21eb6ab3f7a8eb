// ll.a0_2: kotlinx.coroutines' flow operators under R8's merged name; `r` is launchIn, `p` flowOn.
package ll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlin.coroutines.CoroutineContext

object a0_2 {
    fun <T> r(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    fun <T> p(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)
}
