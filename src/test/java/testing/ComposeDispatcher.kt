package testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Runs what waits on Compose's main dispatcher. It outlives a test: a dispatch it posted that the
 * looper's reset at a test's end dropped holds it, and every later screen's effects, for good.
 */
fun runComposeDispatch() {
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    (callback.get(AndroidUiDispatcher.Main[ContinuationInterceptor]) as Choreographer.FrameCallback).doFrame(System.nanoTime())
}

/** Before each test, once Compose's main dispatcher exists, runs what an earlier test left on it. */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }
        if ((main.get(null) as Lazy<*>).isInitialized()) runComposeDispatch()
    }
}
