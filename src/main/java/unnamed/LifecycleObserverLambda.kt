/*
 * Maps lifecycle events onto one of six reactions chosen by selector. One captured target is cast
 * to the type its branch expects. The reactions are: calling a callback on resume, copying the
 * event's target state into c8.k0_2 and its entries, clearing focus on three fields of e0_2 or p_2
 * on resume, and tracking whether the owner is started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callbacks.ResumeCallback
import com.lansano.otpublishers.headless.UI.TVUI.fragments.e0_2
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.p_2
import foreground.ForegroundState

class LifecycleObserverLambda(val selector: Int, val target: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (selector) {
            0 -> {
                val callback = target as Function0<*>
                when (event) {
                    Lifecycle.Event.ON_RESUME -> callback.invoke()
                    else -> {}
                }
                return
            }
            1 -> {
                val controller = target as c8.k0_2
                // The target state is stored even when c is null; only the update of the entries
                // depends on c being set.
                controller.r = event.targetState
                if (controller.c != null) {
                    // Push the new state to a snapshot of the entries
                    for (entry in controller.g.toMutableList()) {
                        entry.n = event.targetState
                        // The new state is assigned to each entry before its c() is called.
                        entry.c()
                    }
                }
                return
            }
            2 -> {
                val fragment = target as e0_2
                // compareTo returns 0 only for ON_RESUME itself, so ON_PAUSE and every other event
                // leave focus as it is.
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    fragment.e0.clearFocus()
                    fragment.d0.clearFocus()
                    fragment.c0.clearFocus()
                }
                return
            }
            3 -> {
                val fragment = target as p_2
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    fragment.c0.clearFocus()
                    fragment.b0.clearFocus()
                    fragment.a0.clearFocus()
                }
                return
            }
            4 -> {
                val state = target as ForegroundState
                // Only ON_START and ON_STOP change isStarted; ON_RESUME, ON_PAUSE and the rest
                // leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    state.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    state.isStarted = false
                }
                return
            }
            else -> {
                val callback = target as ResumeCallback
                when (event) {
                    Lifecycle.Event.ON_RESUME -> callback.invoke()
                    else -> {}
                }
                return
            }
        }
    }
}
