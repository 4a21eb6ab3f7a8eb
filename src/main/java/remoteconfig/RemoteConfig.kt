package remoteconfig

/**
 * The app's remote-config provider, as the onboarding's view models take it. Firebase Remote
 * Config is not rebuilt here: [environment], the id of the event whose teams the onboarding
 * lists (the teams request's `event/<id>`), comes from the system property
 * `remoteconfig.environment` set on this machine, and is empty when nothing sets it.
 */
class RemoteConfig {

    fun environment(): String = System.getProperty(ENVIRONMENT_PROPERTY) ?: ""

    companion object {
        const val ENVIRONMENT_PROPERTY = "remoteconfig.environment"
    }
}
