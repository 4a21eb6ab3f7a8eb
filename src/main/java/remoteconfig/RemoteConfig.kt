package remoteconfig

import app.forceupdate.ForceUpdateEntity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's remote-config provider, as the onboarding's view models take it. Firebase Remote
 * Config is not rebuilt here (see its stand-in): [environment], the id of the event whose teams
 * the onboarding lists (the teams request's `event/<id>`), is its key "environment", the system
 * property `remoteconfig.environment` set on this machine, and is empty when nothing sets it.
 */
class RemoteConfig {

    /** The remote-config client whose values the screens read by key. */
    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** The minimum app version the last reader of the config asked for; null until one did. */
    val forceUpdate = MutableStateFlow<ForceUpdateEntity?>(null)

    /** The same client, as the main screen's feature flags read it. */
    val remoteConfig: FirebaseRemoteConfig get() = config

    fun environment(): String = config.getString("environment")

    companion object {
        const val ENVIRONMENT_PROPERTY = "remoteconfig.environment"
    }
}
