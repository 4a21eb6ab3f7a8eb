package app.utils2

import io.reactivex.plugins.RxJavaPlugins
import kotlin.coroutines.CoroutineContext

/**
 * Helpers that R8 merged into one class: the packing of two ints into one long (a size or an
 * offset), the joining of coroutine contexts and the Rx error hook.
 */
object AppUtils {
    /** The first value in the high 32 bits, the second in the low 32 bits. */
    @JvmStatic
    fun packIntPair(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)

    /** The context holding the elements of both, those of [other] replacing their keys' in [context]. */
    @JvmStatic
    fun combineContext(context: CoroutineContext, other: CoroutineContext): CoroutineContext = context + other

    /** Hands an error that has nowhere else to go to Rx's global error handler. */
    @JvmStatic
    fun reportError(error: Throwable) = RxJavaPlugins.onError(error)
}
