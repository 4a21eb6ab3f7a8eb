package app.compat

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ResumableGate : ReadyGate {
    /**
     * Never set true in this class, so every call parks.
     */
    private var closed = false
    private var continuation: Continuation<Unit>? = null

    // Parks the caller; once it is resumed, the caller parked before it is released.
    override suspend fun suspendUntilReady() {
        if (!closed) {
            val previous = continuation
            // Each new caller replaces the stored continuation, forming a chain in which resuming
            // the newest one releases the one before it in turn.
            suspendCoroutine<Unit> { continuation = it }
            previous?.resume(Unit)
        }
    }
}
