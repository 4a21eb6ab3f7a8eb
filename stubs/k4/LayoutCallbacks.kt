// k4.LayoutCallbacks: androidx.core's OneShotPreDrawListener under the name the decompiled code
// uses; schedule runs the action once, just before the view is next drawn (after its layout).
package k4

import android.view.View
import androidx.core.view.OneShotPreDrawListener

object LayoutCallbacks {
    fun schedule(view: View, action: Runnable) {
        OneShotPreDrawListener.add(view, action)
    }
}
