package app.config

import app.config2.AppConfigRepository
import configuration.AppConfiguration

/**
 * The kit's current app configuration: the last one that [AppConfigRepository] fetched, null until
 * a fetch succeeds.
 */
object AppConfig {
    val currentConfig: AppConfiguration?
        get() = AppConfigRepository.appConfiguration
}
