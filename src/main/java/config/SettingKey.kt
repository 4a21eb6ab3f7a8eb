package config

/**
 * Settings that override an address of the app; the name is the key in the settings store.
 */
enum class SettingKey {
    CMS,
    RUGBY_API,
    WEBSITE,
}
