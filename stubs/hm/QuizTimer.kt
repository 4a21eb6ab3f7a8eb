// hm.QuizTimer: the stories kit's timer of a quiz page (inner layer, not in the tree): the time a
// question may be answered in. It runs in the page view model's scope (timer.PageTimer) while
// resumed and, at the end of its duration, calls its callback (yl.QuizTimeoutCallback) once.
// With auto-start on, start() runs it at once; else start() only arms it for resume().
package hm

import kotlinx.coroutines.CoroutineScope
import timer.PageTimer
import yl.QuizTimeoutCallback

internal class QuizTimer(scope: CoroutineScope) {
    private val timer = PageTimer(scope)
    private var autoStart = true
    private var callback: QuizTimeoutCallback? = null
    private var timedOut = false

    val progress get() = timer.progress

    init {
        timer.setOnProgressListener { progress ->
            if (progress >= 1f && !timedOut) {
                timedOut = true
                callback?.onTimeout()
            }
        }
    }

    fun setDuration(millis: Long) = timer.setDuration(millis)

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    fun setCallback(callback: QuizTimeoutCallback) {
        this.callback = callback
    }

    fun start() {
        timer.reset()
        timedOut = false
        if (autoStart) timer.resume()
    }

    fun resume() = timer.resume()

    fun pause() = timer.pause()
}
