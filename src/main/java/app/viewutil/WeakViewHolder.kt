/*
 * Holds the container view weakly, so containerRef can return null once the view is collected.
 */
package app.viewutil

import android.view.View
import java.lang.ref.WeakReference

class WeakViewHolder(containerView: View) {
    val containerRef = WeakReference(containerView)
}
