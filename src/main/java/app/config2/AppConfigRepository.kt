/*
 * Fetches the app configuration from the backend on the IO dispatcher and maps it into an
 * AppConfiguration. On success it caches that in a shared field and writes two of its values to
 * SharedPreferences as JSON. A RemoteFailure is returned unchanged. Coroutine cancellation is
 * rethrown, and any other throwable is reported and returned as UnknownErrorRemote.
 */
package app.config2

import android.content.Context
import appcontext.AppContextHolder
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import configuration.AppConfiguration
import configuration.mapBlazeDtoToAppConfigurationDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.log
import network.safeApiCall
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import app.network.errors.ResultBase
import app.network.errors.UnknownErrorRemote
import sdk.BlazeSdkHolder

/**
 * Repository that retrieves and stores the app configuration for the Blaze SDK. <br>
 * It holds a static instance of [AppConfiguration], which is the data model containing the necessary configuration information for the SDK.
 *
 */
internal object AppConfigRepository {
    @JvmField
    internal var appConfiguration: AppConfiguration? = null

    internal suspend fun fetchAppConfig(): ResultBase =
        try {
            val result = withContext(Dispatchers.IO) {
                safeApiCall(false) {
                    BlazeSdkHolder.blazeApi?.getAppConfiguration()
                }
            }
            // A RemoteFailure is only logged and then handed back, so callers see the backend's
            // own error.
            when (result) {
                is RemoteFailure -> {
                    log("fetch AppConfig error response from BE")
                    result
                }

                is BlazeInternalRemoteResponseSuccess -> {
                    val configuration = mapBlazeDtoToAppConfigurationDto(result.value)
                    // The cache is set before the preference writes, so the configuration stays in
                    // memory even if both writes below fail.
                    appConfiguration = configuration

                    /* Save the base domain:*/
                    val baseDomain = configuration.sdk_configurations?.baseDomain
                    // Each write sits in its own try block. A failure in one does not skip the
                    // other or fail the fetch; it is only reported.
                    try {
                        // The file name depends on BlazeSDK.isProd, which keeps prod and UAT
                        // values apart. With a null context nothing is written.
                        val sharedPreferences = AppContextHolder.context?.getSharedPreferences(
                            if (BlazeSDK.isProd) {
                                "blaze_shared_preferences"
                            } else {
                                "blaze_uat_shared_preferences"
                            }, Context.MODE_PRIVATE
                        )
                        // Gson writes a null baseDomain as the JSON text null. apply() saves the
                        // edit asynchronously.
                        sharedPreferences?.edit()
                            ?.putString(
                                "shared_preferences_sdk_base_domain",
                                Gson().toJson(baseDomain) ?: ""
                            )
                            ?.apply()
                    } catch (t: Throwable) {
                        BlazeSDK.globalThrowableCatcher(t, null)
                    }

                    // This value is read from the field that was just assigned, so it is the same
                    // configuration that was mapped above.
                    val appEvents = appConfiguration?.app_configurations?.disableAppActivityEvents
                    try {
                        val sharedPreferences1 = AppContextHolder.context?.getSharedPreferences(
                            if (BlazeSDK.isProd) {
                                "blaze_shared_preferences"
                            } else {
                                "blaze_uat_shared_preferences"
                            }, Context.MODE_PRIVATE
                        )
                        sharedPreferences1?.edit()?.putString(
                            "shared_preferences_disable_app_activity_events",
                            Gson().toJson(appEvents) ?: ""
                        )
                            ?.apply()
                    } catch (t: Throwable) {
                        BlazeSDK.globalThrowableCatcher(t, null)
                    }

                    // The caller gets the mapped AppConfiguration, not the raw DTO.
                    BlazeInternalRemoteResponseSuccess(configuration)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch-all below cannot swallow it.
            throw e
        } catch (t: Throwable) {
            // Any other throwable, including one from mapping the response, is reported and turned
            // into UnknownErrorRemote instead of propagating.
            BlazeSDK.globalThrowableCatcher(t, null)
            UnknownErrorRemote()
        }
}
