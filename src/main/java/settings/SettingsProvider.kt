package settings

/**
 * The app's settings source, handed to the team screens' view models.
 */
interface SettingsProvider {
    val settings: Settings
}
