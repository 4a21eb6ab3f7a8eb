/*
 * Implements three lifecycle observers behind one selector. The first toggles a screen-active flag
 * and fires screen tracking on resume. The second gets a player event dispatcher on resume, then
 * sends a pause event and releases it on pause. The third adds or removes a provider as the
 * lifecycle crosses a target state. Captures are cast back inside onStateChanged, so each selector
 * needs matching capture types.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.brightcove.player.PlayerActionHolder
import app.brightcove.player.PausePlayerEvent
import video.PlayerEventDispatcher

class LifecycleEventLambda : LifecycleEventObserver {
    val selector: Int
    val firstCapture: Any?
    val thirdCapture: Any?
    val secondCapture: Any?

    constructor(isActive: MutableState<*>, trackScreen: Function0<*>, screenActive: MutableState<*>) {
        // Fixed to selector 0. trackScreen goes into thirdCapture and screenActive into
        // secondCapture, the slots branch 0 reads.
        selector = 0
        firstCapture = isActive
        thirdCapture = trackScreen
        secondCapture = screenActive
    }

    constructor(firstCapture: Any?, secondCapture: Serializable, thirdCapture: Any?, selector: Int) {
        this.selector = selector
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (selector) {
            0 -> {
                val isActive: State<*> = firstCapture as MutableState<*>
                val trackScreen = thirdCapture as Function0<*>
                val screenActive = secondCapture as MutableState<Boolean>
                when (event) {
                    Lifecycle.Event.ON_RESUME ->
                        if (isActive.value as Boolean && !screenActive.value) {
                            screenActive.value = true
                            trackScreen.invoke()
                        }
                    Lifecycle.Event.ON_PAUSE ->
                        if (screenActive.value) {
                            // Pausing only clears the flag and never calls trackScreen, so the
                            // next resume tracks again if isActive is still true.
                            screenActive.value = false
                        }
                    else -> {}
                }
                return
            }
            1 -> {
                val playerActionHolder = firstCapture as PlayerActionHolder
                val dispatcherRef = secondCapture as Ref.ObjectRef<Any?>
                val listener = thirdCapture as Function1<Any?, Any?>
                when (event) {
                    // The listener's result is kept in the shared ref so that the pause handler
                    // reaches the same dispatcher.
                    Lifecycle.Event.ON_RESUME -> dispatcherRef.element = listener.invoke(playerActionHolder)
                    Lifecycle.Event.ON_PAUSE -> {
                        // A pause with an empty ref, such as one with no earlier resume, sends no
                        // event. The ref is cleared after every pause, so each resume must produce
                        // a dispatcher again.
                        val dispatcher = dispatcherRef.element as PlayerEventDispatcher?
                        if (dispatcher != null) {
                            dispatcher.onEvent.invoke(PausePlayerEvent())
                        }
                        dispatcherRef.element = null
                    }
                    else -> {}
                }
                return
            }
            else -> {
                val helper = firstCapture as k4.m_2
                val state = secondCapture as Lifecycle.State
                val provider = thirdCapture as k4.n_2
                val invalidateCallback = helper.a
                val providers = helper.b
                // Add the provider when the target state is reached, drop it when falling below it
                if (event == Lifecycle.Event.upTo(state)) {
                    providers.add(provider)
                    invalidateCallback.run()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    helper.b(provider)
                } else if (event == Lifecycle.Event.downFrom(state)) {
                    providers.remove(provider)
                    // invalidateCallback runs after both the add and the remove, but not on the
                    // ON_DESTROY path.
                    invalidateCallback.run()
                }
                return
            }
        }
    }
}
