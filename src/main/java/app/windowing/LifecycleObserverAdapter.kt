/*
 * Turns each lifecycle event into a call of its own callback, then one general callback. The owner
 * handed to onEvent is read from the shared MutableState when the event arrives, not taken from
 * the event's source.
 */
package app.windowing

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The observer that [LifecycleEffectHandler] registers: each lifecycle event runs its callback,
 * then [onEvent] runs with the owner that [lifecycleOwner] holds at that time.
 */
class LifecycleObserverAdapter(
    private val onCreate: () -> Unit,
    private val onStart: () -> Unit,
    private val onResume: () -> Unit,
    private val onPause: () -> Unit,
    private val onStop: () -> Unit,
    private val onDestroy: () -> Unit,
    private val onEvent: (LifecycleOwner) -> Unit,
    private val lifecycleOwner: MutableState<LifecycleOwner>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            // ON_ANY runs no per-event callback.
            Lifecycle.Event.ON_ANY -> Unit
        }
        // Runs after every event, once its own callback has run.
        onEvent(lifecycleOwner.value)
    }
}
