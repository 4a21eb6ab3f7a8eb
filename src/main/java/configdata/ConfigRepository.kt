package configdata

import remoteconfig.RemoteConfig
import result.DataResult
import result.Success

/** A remote-config value. */
data class ConfigValue(val value: String)

/**
 * The app's remote configuration by key. [context] is the request's language; the remote config
 * holds one value for every language.
 */
class ConfigRepository(private val remoteConfig: RemoteConfig) {
    fun fetch(key: String, context: String): DataResult<ConfigValue> =
        Success(ConfigValue(remoteConfig.config.getString(key)))
}
