package settings2

import config.Environment
import prefs.PrefsStore

class EnvironmentRepo(
    private val settings: PrefsStore
) {

    fun getEnvironmentType(): Environment {
        val value = settings.getString("environment_type", "Production")
        // A stored name that matches no entry resolves to Staging, not Production; Production is
        // used only when nothing is stored.
        return Environment.entries.firstOrNull { it.typeName == value } ?: Environment.Staging
    }

    fun getEnvironment(): Environment = getEnvironmentType()
}
