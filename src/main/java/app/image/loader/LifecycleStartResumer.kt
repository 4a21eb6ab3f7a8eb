/*
 * Lifecycle observer that resumes a suspended caller with Unit when its owner delivers onStart. It
 * keeps no state beyond the continuation and mode given at construction.
 */
package app.image.loader

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation

class LifecycleStartResumer(
    private val continuation: CancellableContinuation<Unit>,
    private val mode: Int
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                continuation.resumeWith(Result.success(Unit))
            }
            else -> {
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }
}
