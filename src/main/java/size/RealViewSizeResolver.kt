/*
 * Returns the view's size from EventLogger's cache when it holds one. Otherwise it suspends and
 * hands the continuation to a PreDrawListener registered on the view's tree observer.
 */
package size

import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.PreDrawListener
import util.EventLogger

data class RealViewSizeResolver(
    val view: ImageView,
    val subtractPadding: Boolean = true
) : SizeResolver {

    override suspend fun size(): PixelSize {
        val cachedSize = EventLogger.cachedSize(this)

        return cachedSize ?: suspendCancellableCoroutine<PixelSize> { continuation ->
            val observer = view.viewTreeObserver

            val preDrawListener = PreDrawListener(this, observer, continuation, 1)

            observer.addOnPreDrawListener(preDrawListener)
            // Removal uses the same observer captured above, so a cancelled request leaves no
            // listener registered.
            continuation.invokeOnCancellation { observer.removeOnPreDrawListener(preDrawListener) }
        }
    }
}
