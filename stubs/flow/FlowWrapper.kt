// flow.FlowWrapper: kotlinx.coroutines' SafeFlow (the flow that `flow { }` builds from a suspend
// block), under the name the decompiled code builds and returns it by.
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FlowWrapper<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
