// flow.ChannelKt: kotlinx.coroutines' flow builders (MutableStateFlow, flowOn) under the name the decompiled code calls.
package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn as libFlowOn

object ChannelKt {
    @JvmStatic fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

    @JvmStatic fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.libFlowOn(context)
}
