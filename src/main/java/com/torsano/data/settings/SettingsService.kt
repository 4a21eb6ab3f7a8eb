// The stories kit's client settings:
// fetched from the kit's backend (ApiKeyInterceptor.baseUrl()), kept in
// PrefsService and read back by reload.
package com.torsano.data.settings

import com.torsano.data.settings.Settings
import com.torsano.domain.entities.Error
import com.torsano.remote.dtos.SettingsDto
import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.LoggingService
import okhttp3.OkHttpClient
import okhttp3.Request
import com.torsano.data.prefs.PrefsService

/**
 * Builds its own OkHttp client with the interceptor, so every request carries the API key and user
 * id read from prefs. settings holds an empty Settings() until fetchSettings or reload succeeds.
 */
class SettingsService(
    private val prefs: PrefsService,
    apiKeyInterceptor: ApiKeyInterceptor,
    private val logging: LoggingService,
) {
    private val client = OkHttpClient.Builder().addInterceptor(apiKeyInterceptor).build()
    /**
     * ignoreUnknownKeys lets the backend send extra fields without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    var settings: Settings = Settings()
        private set

    /** Fetches and stores the settings; null when they loaded, else the error. */
    suspend fun fetchSettings(): Error? = withContext(Dispatchers.IO) {
        // The blocking call runs on the IO dispatcher. 401 and 403 are checked before the generic
        // non-success case, so a 403 becomes InvalidAPIKeyError, while a 500 becomes
        // InitiailizationError with "HTTP 500".
        try {
            val request = Request.Builder().url(ApiKeyInterceptor.baseUrl() + "settings").build()
            client.newCall(request).execute().use { response ->
                when {
                    response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == HttpURLConnection.HTTP_FORBIDDEN -> Error.InvalidAPIKeyError()
                    !response.isSuccessful -> Error.InitiailizationError(IOException("HTTP ${response.code}"))
                    else -> {
                        // The body is decoded before it is stored. A body that fails to parse
                        // leaves both settings and prefs.settings unchanged.
                        val body = response.body!!.string()
                        settings = Settings(json.decodeFromString(SettingsDto.serializer(), body))
                        prefs.settings = body
                        null
                    }
                }
            }
        } catch (e: InterruptedIOException) {
            // InterruptedIOException, which includes socket timeouts, is caught before its
            // superclass IOException. Both are reported as NetworkTimeoutError.
            Error.NetworkTimeoutError(e)
        } catch (e: SerializationException) {
            logging.error("Settings could not be parsed", e, "Storyteller")
            Error.JSONParseError(e)
        } catch (e: IOException) {
            Error.NetworkTimeoutError(e)
        }
    }

    /** Reads back the settings last fetched. */
    fun reload(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
        // With no stored body (never fetched, or prefs cleared), this fails at once with
        // InitiailizationError.
        val stored = prefs.settings ?: return onFailure(Error.InitiailizationError())
        try {
            // A stored body that no longer decodes reports JSONParseError and keeps the current
            // settings.
            settings = Settings(json.decodeFromString(SettingsDto.serializer(), stored))
            onSuccess()
        } catch (e: SerializationException) {
            onFailure(Error.JSONParseError(e))
        }
    }
}
