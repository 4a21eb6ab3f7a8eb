/*
 * Supplies the JsonBuilder settings for NAM parsing: lenient input, unknown keys skipped and
 * default values written; the companion holds one shared instance.
 */
package app.nam.widget

import kotlinx.serialization.json.JsonBuilder

/**
 * Config for NAM json parsers
 */
internal class NamJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) = builder.run {
        isLenient = true
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    companion object {
        internal val jsonConfig = NamJsonConfig()
    }
}
