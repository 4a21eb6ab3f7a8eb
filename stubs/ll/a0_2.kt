// ll.a0_2: kotlinx.coroutines' flow operators under R8's merged name; `r` is launchIn.
package ll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

object a0_2 {
    fun <T> r(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
