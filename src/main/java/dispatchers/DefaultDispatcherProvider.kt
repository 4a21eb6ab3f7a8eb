/*
 * Implements the SSO library's DispatcherProvider by returning the matching kotlinx.coroutines
 * Dispatchers, so every call returns the same shared dispatcher object.
 */
package dispatchers

import com.pl.library.sso.core.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine library's own dispatchers. */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    /**
     * The library's default_ maps to Dispatchers.Default.
     */
    override fun default_(): CoroutineDispatcher = Dispatchers.Default
    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
