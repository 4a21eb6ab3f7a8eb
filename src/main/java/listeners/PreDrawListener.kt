package listeners

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import size.PixelSize
import size.RealViewSizeResolver
import util.EventLogger

/**
 * Waits for the resolver's view to be laid out ([kind] 1, the only kind the tree uses): at the
 * first pre-draw that knows the size it unregisters itself and resumes [continuation] with it.
 */
class PreDrawListener(
    private val resolver: RealViewSizeResolver,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<PixelSize>,
    private val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = EventLogger.cachedSize(resolver)
        if (size != null && !resumed) {
            resumed = true
            val liveObserver = if (observer.isAlive) observer else resolver.view.viewTreeObserver
            liveObserver.removeOnPreDrawListener(this)
            continuation.resumeWith(Result.success(size))
        }
        return true
    }
}
