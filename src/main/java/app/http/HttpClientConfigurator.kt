/*
 * Builds a one-argument function whose work depends on the constructor used: one form inverts a
 * stored boolean and passes it to a callback, and the other configures a Ktor client by installing
 * timeout, JSON negotiation, optional cookie, logging and default-request plugins in that order.
 */
package app.http

import app.dispatch4.CallbackDispatcher
import app.stories.player.FlagSetterBlock
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.HttpTimeout
import session.coroutines.EnvironmentBaseUrlsFunction
import session.coroutines.SessionHolder

// Variant 0 flips a toggle callback; variant 1 configures the HTTP client.
class HttpClientConfigurator : Function1<Any?, Any?> {

    val variant: Int
    val target: Any
    /**
     * In the callback form this is the value whose negation is sent; in the config form it decides
     * whether HttpCookies is installed.
     */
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

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<Boolean, Any?>
                // The argument p1 is not used in this form.
                callback.invoke(!flag)
                unit
            }
            else -> {
                val sessionHolder = target as SessionHolder
                val config = p1 as HttpClientConfig<*>
                // With expectSuccess on, Ktor throws for any non-2xx status, and that includes a
                // redirect, because redirects are not followed.
                config.followRedirects = false
                config.expectSuccess = true
                config.developmentMode = false
                config.install(HttpTimeout, CallbackDispatcher(15).asBlock())
                // JSON content negotiation, decoding with the holder's serializers modules.
                config.install(ContentNegotiation, EnvironmentBaseUrlsFunction(sessionHolder, 0))
                if (flag) {
                    config.install(HttpCookies, CallbackDispatcher(16).asBlock())
                }
                // This is read back after being set to false above, and the value is passed to the
                // logging block.
                val developmentMode = config.developmentMode
                config.install(Logging, FlagSetterBlock(2, developmentMode))
                // Every request asks for JSON by default.
                config.defaultRequest(CallbackDispatcher(17).asBlock())
                unit
            }
        }
    }
}
