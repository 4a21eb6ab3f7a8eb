package ui.window

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import insets.applyWindowInsetsListener
import java.lang.ref.WeakReference

/**
 * Manages the immersive mode for a given activity.
 * This class allows toggling the system UI (status bar, navigation bar) visibility
 * to create a fullscreen experience.
 * @param activity The [Activity] context.
 * @param playerStyle The style configuration of the video player.
 */
internal class ImmersiveModeController(
    activity: Activity,
    playerStyle: BlazeVideosPlayerStyle
) {
    /**
     * A weak reference lets the activity be collected while this controller is still held; calls
     * after that do nothing.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Sets the immersive mode state.
     *
     * @param isFullscreen If true, enables immersive mode (hides system UI).
     * If false, disables immersive mode (shows system UI).
     */
    public fun setImmersiveMode(isFullscreen: Boolean) {
        val activity = activityRef.get()
        // Returns quietly when the activity is gone or has no window.
        val window = activity?.window ?: return
        val decorView = window.decorView
        val windowInsetsController = WindowInsetsControllerCompat(window, decorView).apply {
            // With swipe-to-show, bars hidden in fullscreen come back only briefly on a swipe
            // instead of leaving immersive mode.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Showing or hiding the bars is left to the insets listener, which gets the fullscreen
        // flag together with the controller.
        window.decorView.applyWindowInsetsListener(
            isFullscreen,
            windowInsetsController, window
        )
    }

}
