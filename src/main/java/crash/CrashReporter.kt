/*
 * Reports an uncaught exception when a stack frame somewhere in its cause chain matches, then
 * passes every exception on to the handler it wraps.
 */
package crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import helpers.ConsentUtils

class CrashReporter(val delegate: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        val logger = ConsentUtils(22)
        var installed: CrashReporter? = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain and report the crash once if any stack frame matches
        var throwable: Throwable? = e
        var previous: Throwable? = null
        // The loop stops at a null cause or at a throwable whose cause is itself. The report
        // always uses the top exception e, even when a deeper cause matched, and break@causes
        // limits it to one report.
        causes@ while (throwable != null && throwable !== previous) {
            for (element in throwable.stackTrace) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    ExceptionAnalyzer.execute(e)
                    InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
                    break@causes
                }
            }
            previous = throwable
            throwable = throwable.cause
        }

        // Forward to the previously installed handler, if any
        if (delegate != null) {
            delegate.uncaughtException(t, e)
        }
    }
}
