package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * What a lifecycle effect returns: on dispose it runs [onDispose] and takes [observer] off the
 * lifecycle of the owner that [lifecycleOwner] holds at that time. [kind] is the caller's case
 * number (3 for app.windowing.LifecycleEffectHandler).
 */
class DisposeHandle(
    private val observer: LifecycleObserver,
    private val onDispose: () -> Unit,
    private val lifecycleOwner: MutableState<LifecycleOwner>,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        onDispose()
        lifecycleOwner.value.lifecycle.removeObserver(observer)
    }
}
