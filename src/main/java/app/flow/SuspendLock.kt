package app.flow

import kotlinx.coroutines.sync.Mutex

/**
 * A lock taken by suspending: [acquire] waits while another holder has it ([LockContinuation] is
 * its frame), [release] hands it on. [GuardedLock] is one and owns a second.
 */
open class SuspendLock {
    private val mutex = Mutex()

    suspend fun acquire() = mutex.lock()

    fun release() = mutex.unlock()
}
