// ll.V_2: kotlinx.coroutines' flow builder (SafeFlow) under R8's name: a cold flow that runs the
// block for each collector.
package ll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class V_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
