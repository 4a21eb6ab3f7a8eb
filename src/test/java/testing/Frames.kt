package testing

import android.os.Looper
import android.view.Choreographer
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPausedChoreographer

/**
 * Draws frames only as the clock reaches them (ShadowChoreographer.setPostFrameCallbackDelay).
 * Robolectric gives all Choreographers one "next vsync" time, and the first to see the clock pass
 * it takes that frame: one left on a thread that outlived an earlier test (media3's video renderer
 * samples vsync on its own) takes the main thread's frames, and screens are never laid out. Those
 * are disposed first.
 */
fun pauseFrames() {
    val active = ShadowPausedChoreographer::class.java.getDeclaredField("activeChoreographers").apply { isAccessible = true }.get(null) as Set<*>
    val looper = Choreographer::class.java.getDeclaredField("mLooper").apply { isAccessible = true }
    val dispose = Choreographer::class.java.getDeclaredMethod("dispose").apply { isAccessible = true }
    active.filter { looper.get(it) != Looper.getMainLooper() }.forEach { dispose.invoke(it) }
    ShadowChoreographer.setPostFrameCallbackDelay(16)
}
