package app.continuations

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

/**
 * One HTTP call's log for [logger] (Ktor's HttpClientCallLogger; [LogTags.CALL_LOGGER_TAG] names it
 * on a call): the request's lines go out in one piece at [closeRequestLog]; the response's lines
 * wait for the request's ([complete] sends them once), its body for its header. [NameContinuation],
 * [WriteContinuation] and [ParentContinuation] are the frames of [logName], [write] and [complete].
 */
class CallLogSession(private val logger: Logger2) {
    private val requestLog = StringBuilder()
    private val responseLog = StringBuilder()
    private val requestLoggedMonitor = Job()
    private val responseHeaderMonitor = Job()
    private val requestLogged = AtomicBoolean(false)
    private val responseLogged = AtomicBoolean(false)

    fun logRequest(message: String) {
        requestLog.appendLine(message.trim())
    }

    fun logResponseHeader(message: String) {
        responseLog.appendLine(message.trim())
        responseHeaderMonitor.complete()
    }

    /** Logs [name] (an exception's message) on its own, once the request's log is out. */
    suspend fun logName(name: String) {
        requestLoggedMonitor.join()
        logger.log(name)
    }

    /** Adds [name] (the body's text) to the response's log, after its header. */
    suspend fun write(name: String) {
        responseHeaderMonitor.join()
        responseLog.append(name)
    }

    fun closeRequestLog() {
        if (!requestLogged.compareAndSet(false, true)) return
        try {
            val message = requestLog.trim().toString()
            if (message.isNotEmpty()) logger.log(message)
        } finally {
            requestLoggedMonitor.complete()
        }
    }

    suspend fun complete() {
        if (!responseLogged.compareAndSet(false, true)) return
        requestLoggedMonitor.join()
        val message = responseLog.trim().toString()
        if (message.isNotEmpty()) logger.log(message)
    }
}
