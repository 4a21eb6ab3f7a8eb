// ll.s_2: kotlinx.coroutines' onEach flow under R8's merged name (kind 3, the only one called):
// each value of the source goes to the action before it is passed on.
package ll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class s_2<T>(source: Flow<T>, action: suspend (T) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<T> by source.onEach(action)
