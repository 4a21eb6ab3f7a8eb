package settings2

import config.SettingKey
import prefs.PrefsStore

class SettingsResolver(
    private val settings: PrefsStore,
    private val environmentRepo: EnvironmentRepo
) {

    fun resolveSetting(setting: SettingKey, defaultValue: String): String {
        // Result unused: the stored key does not depend on the environment.
        environmentRepo.getEnvironmentType()
        val value = settings.getString(setting.name, defaultValue)
        // A stored value that is empty or only whitespace counts as unset, so the caller gets
        // defaultValue instead.
        if (value.isNullOrBlank()) return defaultValue
        return value
    }
}
