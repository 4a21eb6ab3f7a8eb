// flow.ChannelKt: kotlinx.coroutines' flow builders and operators (MutableStateFlow, flowOn, and r:
// launchIn) under the name the decompiled code calls.
package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.flowOn as libFlowOn

object ChannelKt {
    @JvmStatic fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

    @JvmStatic fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.libFlowOn(context)

    fun <T> r(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
