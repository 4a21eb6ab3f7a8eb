// f50.p0_2: kotlinx.coroutines.Dispatchers under the name the decompiled code uses; `c` is its IO
// dispatcher (what the data stores' scopes and the periodic sync run on). Hands on to Dispatchers.
package f50

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object p0_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
