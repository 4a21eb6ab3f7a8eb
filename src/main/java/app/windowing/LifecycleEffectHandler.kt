/*
 * Serves as a disposable effect body that connects lifecycle callbacks to a lifecycle. Each run
 * wraps the callbacks in an observer adapter and registers it with the owner that the state holds
 * at that moment. It then returns a dispose result built from the same observer, the dispose
 * callback and the owner state. Registration happens on every invocation, so each call creates and
 * registers its own observer.
 */
package app.windowing

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.effects.DisposeHandle

/**
 * Effect block that registers a [LifecycleObserverAdapter] with the lifecycle of the current
 * [lifecycleOwner] and returns a [DisposeHandle] for that observer.
 */
class LifecycleEffectHandler(
    private val onCreate: () -> Unit,
    private val onStart: () -> Unit,
    private val onResume: () -> Unit,
    private val onPause: () -> Unit,
    private val onStop: () -> Unit,
    private val onDestroy: () -> Unit,
    private val onEvent: (LifecycleOwner) -> Unit,
    private val lifecycleOwner: MutableState<LifecycleOwner>,
    private val onDispose: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleObserverAdapter(
            onCreate = onCreate,
            onStart = onStart,
            onResume = onResume,
            onPause = onPause,
            onStop = onStop,
            onDestroy = onDestroy,
            onEvent = onEvent,
            lifecycleOwner = lifecycleOwner,
        )
        // The owner is read from the state only here. The same state object also goes to the
        // adapter and to the handle, which can read it later.
        lifecycleOwner.value.lifecycle.addObserver(observer)

        return DisposeHandle(observer, onDispose, lifecycleOwner, 3)
    }
}
