/*
 * Wraps an AdapterView item-click listener so each click first reaches the saved original listener
 * and then logs the bound event against the root and host views. eventBinding, rootViewRef and
 * hostViewRef are lateinit and must be set before the first click.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codeless

import android.view.View
import android.widget.AdapterView
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.internal.EventBinding
import java.lang.ref.WeakReference

internal class ItemClickListener : AdapterView.OnItemClickListener {
    /**
     * The saved click listener that also runs on every item click.
     */
    var originalListener: AdapterView.OnItemClickListener? = null

    var isAttached = false

    lateinit var eventBinding: EventBinding

    lateinit var rootViewRef: WeakReference<View>

    lateinit var hostViewRef: WeakReference<AdapterView<*>>

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        originalListener?.onItemClick(parent, view, position, id)
        val rootView = rootViewRef.get()
        val hostView = hostViewRef.get()
        // Both views are held weakly, so once either is collected the click still reaches the
        // original listener but nothing is logged.
        if (rootView != null && hostView != null) {
            CodelessLoggingEventListener.logEvent(eventBinding, rootView, hostView)
        }
    }

}
