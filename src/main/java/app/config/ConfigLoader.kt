package app.config

import app.config2.AppConfigRepository
import app.network.errors.BlazeInternalError
import app.network.errors.BlazeInternalSuccess
import app.network.errors.InternalResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/** Loads the app's configuration for the kit's start. */
internal object ConfigLoader {
    /**
     * The configuration the start's initializers fetched, else fetched once more; without one the
     * start fails with an invalid app configuration for [appId].
     */
    suspend fun loadConfig(appId: String): InternalResult {
        if (AppConfigRepository.appConfiguration == null) AppConfigRepository.fetchAppConfig()
        return AppConfigRepository.appConfiguration?.let { BlazeInternalSuccess(it) }
            ?: BlazeInternalError(ErrorDomain.INITIALIZATION, ErrorReason.INVALID_APP_CONFIG, "No app configuration for $appId")
    }
}
