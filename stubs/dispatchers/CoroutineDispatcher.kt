// dispatchers.CoroutineDispatcher: kotlinx.coroutines' CoroutineDispatcher, under the name the
// decompiled disk cache (diskcache/CacheHandle) takes; Java code names it, so a class, not an alias.
package dispatchers

abstract class CoroutineDispatcher : kotlinx.coroutines.CoroutineDispatcher()
