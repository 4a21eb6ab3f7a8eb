// timer.PageTimer: the stories kit's timer of a page shown for a set time (inner layer, not in the
// tree): it runs in the page view model's scope while resumed, reports its progress (0..1) to its
// listener and in `progress`, and stops at the end of its duration.
package timer

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PageTimer(private val scope: CoroutineScope) {
    private var duration = 0L
    private var elapsed = 0L
    private var job: Job? = null
    private var listener: (Float) -> Unit = {}
    private val progressState = MutableStateFlow(0f)

    val progress: StateFlow<Float> get() = progressState

    fun setDuration(millis: Long) {
        duration = millis
    }

    fun setOnProgressListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    fun reset() {
        job?.cancel()
        job = null
        elapsed = 0L
        progressState.value = 0f
    }

    fun resume() {
        if (job != null || duration <= 0L || elapsed >= duration) return
        job = scope.launch {
            var last = SystemClock.uptimeMillis()
            while (elapsed < duration) {
                delay(TICK)
                val now = SystemClock.uptimeMillis()
                elapsed = minOf(duration, elapsed + (now - last))
                last = now
                val value = elapsed.toFloat() / duration
                progressState.value = value
                listener(value)
            }
            job = null
        }
    }

    fun pause() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val TICK = 50L
    }
}
