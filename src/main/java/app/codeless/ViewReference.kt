/*
 * Keeps its view only weakly beside the map key, so getView can return null.
 */
package app.codeless

import android.view.View
import java.lang.ref.WeakReference

internal class ViewReference(view: View, internal val viewMapKey: String) {

    fun getView(): View? {
        return weakView?.get()
    }

    private val weakView: WeakReference<View>? = WeakReference(view)
}
