package testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Runs what waits on Compose's main dispatcher. It outlives a test: a dispatch it posted that the
 * looper's reset at a test's end dropped holds it, and every later screen's effects, for good.
 */
fun runComposeDispatch() {
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    (callback.get(AndroidUiDispatcher.Main[ContinuationInterceptor]) as Choreographer.FrameCallback).doFrame(System.nanoTime())
}
