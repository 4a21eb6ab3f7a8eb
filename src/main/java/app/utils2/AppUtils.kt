package app.utils2

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composer
import app.dispatch.callComposable
import io.reactivex.plugins.RxJavaPlugins
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * Helpers that R8 merged into one class: the packing of two ints into one long (a size or an
 * offset), the joining of coroutine contexts, the Rx error hook and a back handler.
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

    /**
     * activity-compose's PredictiveBackHandler as R8 merged it here, in its lowered form: while
     * [enabled], [onBack] (a suspend function of the gesture's progress flow, so a Function2 with
     * its continuation) handles the back gestures.
     */
    @JvmStatic
    fun BackPressHandler(enabled: Boolean, onBack: Function2<*, *, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val handler = onBack as suspend (Flow<BackEventCompat>) -> Unit
        callComposable(composer) { PredictiveBackHandler(enabled, handler) }
    }
}
