package insets

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Hides the system bars when [isFullscreen] (the window then draws behind them) and shows them
 * otherwise, each time insets reach this view; asks for insets at once so the change shows now.
 */
fun View.applyWindowInsetsListener(isFullscreen: Boolean, controller: WindowInsetsControllerCompat, window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, !isFullscreen)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        if (isFullscreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        ViewCompat.onApplyWindowInsets(view, insets)
    }
    ViewCompat.requestApplyInsets(this)
}
