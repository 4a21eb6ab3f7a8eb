package app.http

import app.compat.DispatchLambda
import app.state.StateRegistry
import app.stories.player.FlagSetterBlock
import client.auth.SessionAuth
import client.config.ClientConfig
import client.cookies.CookieSupport
import client.logging.RequestLogging
import client.plugins.RequestTimeout
import client.plugins.ResponseValidation
import client.plugins.ResponseValidationLog
import logging.LogSink
import session.coroutines.SessionHolder
import session.coroutines.SessionSetupBlock

// Variant 0 flips a toggle callback; variant 1 configures the HTTP client.
class HttpClientConfigurator : Function1<Any?, Any?> {

    val variant: Int
    val target: Any
    val flag: Boolean

    constructor(flag: Boolean, onToggle: Function1<*, *>) {
        variant = 0
        target = onToggle
        this.flag = flag
    }

    constructor(flag: Boolean, sessionHolder: SessionHolder) {
        variant = 1
        this.flag = flag
        target = sessionHolder
    }

    /**
     * Variant 0 ignores p1 and calls the stored callback with the negated flag, so flag=true sends
     * false. Variant 1 expects p1 to be a ClientConfig and throws on any other type.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<Boolean, Any?>
                callback.invoke(!flag)
                unit
            }
            else -> {
                val sessionHolder = target as SessionHolder
                val config = p1 as ClientConfig
                // developmentMode is set to false before it is read below, so the logging block
                // always receives false.
                config.followRedirects = false
                config.expectSuccess = true
                config.developmentMode = false
                config.install(RequestTimeout.key, DispatchLambda(15))
                config.install(SessionAuth.key, SessionSetupBlock(sessionHolder, 0))
                // Cookie support is installed only when flag is true. The other plugins are
                // installed on every call.
                if (flag) {
                    config.install(CookieSupport.key, DispatchLambda(16))
                }
                val developmentMode = config.developmentMode
                config.install(RequestLogging.key, FlagSetterBlock(2, developmentMode))
                val validationBlock = DispatchLambda(17)
                val logger: LogSink = ResponseValidationLog.logger
                config.install(ResponseValidation.key, StateRegistry(3, validationBlock))
                unit
            }
        }
    }
}
