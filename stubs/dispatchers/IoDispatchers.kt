// dispatchers.IoDispatchers: kotlinx.coroutines' Dispatchers (its IO member), under the name the
// decompiled disk cache (diskcache/DiskCacheBuilder) uses.
package dispatchers

import scheduling.IoScheduler

object IoDispatchers {
    @JvmField
    val IO = IoScheduler()
}
