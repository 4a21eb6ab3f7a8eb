package settingswatch

import app.config4.EventConfig
import app.forceupdate.ForceUpdateEntity

/**
 * A change listener of the remote settings' registry; [kind] 1 (the event's config, [target])
 * sets its state values to what the settings read now.
 */
class SettingsChangeListener(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        val config = target as EventConfig
        val settings = config.settings
        config.minRequiredVersion.value = ForceUpdateEntity(settings.getString("androidMinRequiredVersion"))
        config.currentEventId.value = config.getCurrentEventId()
        config.broadcasterTag.value = settings.getString("broadcasterTag")
        config.highlightsTag.value = settings.getString("highlightsTag")
    }
}
