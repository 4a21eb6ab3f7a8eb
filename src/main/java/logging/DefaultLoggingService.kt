package logging

import android.util.Log
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.SsoConfig

/** Writes the sign-in library's messages to the Android log when the config turns logging on. */
class DefaultLoggingService(private val config: SsoConfig) : LoggingService {
    override fun log(message: String) {
        if (config.isLoggingEnabled) Log.d(TAG, message)
    }

    override fun logE(message: String, error: Throwable?) {
        if (config.isLoggingEnabled) Log.e(TAG, message, error)
    }

    private companion object {
        const val TAG = "SSO"
    }
}
