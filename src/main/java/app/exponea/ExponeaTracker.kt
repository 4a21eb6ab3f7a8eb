package app.exponea

import settings2.EnvironmentRepo

/**
 * Sends the app's events to Exponea; the splash configures the SDK for the environment that
 * environmentProvider gives and then enables it.
 */
class ExponeaTracker(val environmentProvider: EnvironmentRepo) {
    var enabled: Boolean = false
}
