/*
 * Acts as two callbacks selected by variant. Variant 0 casts its argument to a ktor Configuration
 * and installs JSON from createJson, passing a variant-1 instance as the builder block. Variant 1
 * then fills in that Json builder.
 */
package session.coroutines

import app.content7.createJson
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.plus

internal class EnvironmentBaseUrlsFunction(
    private val sessionHolder: SessionHolder,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                p1 as Configuration
                p1.json(createJson(EnvironmentBaseUrlsFunction(sessionHolder, 1)))
            }
            else -> {
                p1 as JsonBuilder
                val modules = sessionHolder.serializersModules
                // Registered modules are merged and combined with the default Json module
                if (modules.isNotEmpty()) {
                    // With modules A and B registered, the result is A + B + the default module;
                    // with none registered, serializersModule is not assigned.
                    p1.serializersModule = modules.values.reduce { acc, module ->
                        acc + module
                    } + Json.Default.serializersModule
                }
                // These three flags are set in both cases, whether or not any modules were
                // registered.
                p1.ignoreUnknownKeys = true
                p1.isLenient = true
                p1.coerceInputValues = true
            }
        }
    }
}
