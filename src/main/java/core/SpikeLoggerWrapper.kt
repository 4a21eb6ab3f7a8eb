package core

import com.zenledor.SpikeLogger

/** The logger a connection uses: hands each message on to the app's logger, when one is given. */
class SpikeLoggerWrapper(private val logger: SpikeLogger?) : SpikeLogger {
    override fun isErrorEnabled(): Boolean = logger?.isErrorEnabled() ?: false

    override fun isInfoEnabled(): Boolean = logger?.isInfoEnabled() ?: false

    override fun isDebugEnabled(): Boolean = logger?.isDebugEnabled() ?: false

    override fun info(message: String) {
        if (isInfoEnabled()) logger?.info(message)
    }

    override fun error(message: String) {
        if (isErrorEnabled()) logger?.error(message)
    }

    override fun debug(message: String) {
        if (isDebugEnabled()) logger?.debug(message)
    }
}
