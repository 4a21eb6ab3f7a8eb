/*
 * Holds a PrefsStore reference and adds no behaviour of its own.
 */
package settings2

import prefs.PrefsStore

class SettingsStore(
    val settings: PrefsStore,
)
