// androidx.lifecycle.p0_2: the job that lifecycle-runtime-ktx's repeatOnLifecycle launches each time
// the lifecycle reaches its state (`launch { mutex.withLock { coroutineScope { block() } } }`), under
// the name the decompiled observer (androidx.lifecycle.RepeatOnLifecycleObserver) uses; [b] is the
// repeated block.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class p0_2(val a: Mutex, val b: functions.ComposableInvoker2, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        a.withLock {
            @Suppress("UNCHECKED_CAST")
            coroutineScope { (b as suspend CoroutineScope.() -> Unit).invoke(this) }
        }
    }
}
