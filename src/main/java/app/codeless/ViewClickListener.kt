@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codeless

import android.view.View
import app.crash.CrashGuard
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.internal.EventBinding
import java.lang.ref.WeakReference

/**
 * ViewClickListener
 *
 * A “View.OnClickListener” that passes the click to the original listener and then
 * logs the bound event for the clicked view.
 */
internal class ViewClickListener : View.OnClickListener {

    /**
     * Listener that still receives every click before the event is logged.
     */
    var originalListener: View.OnClickListener? = null

    var isAttached = false

    lateinit var eventBinding: EventBinding

    lateinit var hostViewRef: WeakReference<View>

    lateinit var rootViewRef: WeakReference<View>

    override fun onClick(view: View) {

        // Clicks arriving while CrashGuard watches this listener reach neither the original
        // listener nor logging.
        if (!CrashGuard.isWatched(this)) {

            try {

                // The original listener runs first; if it throws, no event is logged and the crash
                // is reported.
                originalListener?.onClick(view)

                val rootView = rootViewRef.get()

                val hostView = hostViewRef.get()

                // Either view may already be collected; then the click logs nothing.
                if (rootView != null && hostView != null) {
                    CodelessLoggingEventListener.logEvent(eventBinding, rootView, hostView)
                }
            } catch (x: Throwable) {
                CrashGuard.reportCrash(x, this)
            }
        }

    }
}
