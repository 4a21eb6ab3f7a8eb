// scheduling.IoScheduler: kotlinx.coroutines' DefaultIoScheduler (internal; the class of
// Dispatchers.IO), under the name the decompiled disk cache (diskcache/DiskCacheBuilder) uses; it
// hands its blocks to Dispatchers.IO.
package scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

class IoScheduler : dispatchers.CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)
}
