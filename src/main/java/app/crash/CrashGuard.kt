/*
 * Records crash sources and, while enabled, passes throwables to the Facebook SDK's exception
 * analyzer and crash-shield instrumentation. Sources sit in a weak-keyed set, so recording one
 * doesn't keep it alive.
 */
package app.crash

import java.util.Collections
import java.util.WeakHashMap
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

object CrashGuard {
    val watchedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    var enabled = false

    fun reportCrash(
        throwable: Throwable?,
        source: Any,
    ) {
        // While disabled nothing is recorded, so isWatched stays false.
        if (!enabled) return

        watchedObjects += source

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isWatched(source: Any): Boolean = source in watchedObjects
}
