package app.windowing

import android.view.View
import android.view.Window

/**
 * Holds a view and its window.
 *
 * @property view view the holder is bound to.
 * @property window window of the view, if any.
 */
class ViewWindowHolder(
    val view: View,
    val window: Window?,
) {
    // Only created when a window is present.
    val edgeToEdgeController = window?.let {
        // Null window means no controller, so callers must handle a null edgeToEdgeController.
        EdgeToEdgeController(view, it)
    }
}
