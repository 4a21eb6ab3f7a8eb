package settings

import app.consent.support.NetworkConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote settings that the event's config (app.config4.EventConfig) reads by key: Firebase
 * Remote Config's values, and the registry of the listeners told when they change.
 */
class RemoteSettings(private val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()) {

    /** The change listeners (Runnables), told by [NetworkConfig.notifyChanged]. */
    @JvmField
    val listenerRegistry = NetworkConfig(0)

    fun getString(key: String): String = config.getString(key)
}
