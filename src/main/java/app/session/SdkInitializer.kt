package app.session

import android.util.Log
import app.config2.AppConfigRepository
import app.errors.BootstrapTimeoutError
import network.safeApiCall
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import app.sync.ActivitySyncRepository
import auth2.SessionManager
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

/**
 * Runs the SDK initializers and holds the gates that callers wait on.
 *
 * - [initGate] is awaited by the foreground handler of [AppLifecycleObserver].
 * - [readyGate] is awaited, with a timeout, by [awaitReadyWithTimeout].
 */
internal object SdkInitializer {

    val initGate: CompletableDeferred<Unit> = CompletableDeferred()
    val readyGate: CompletableDeferred<Unit> = CompletableDeferred()

    /**
     * Runs the session bootstrap and the app config fetch concurrently, each on
     * its own IO scope with an exception handler, and waits for both results.
     */
    @JvmStatic
    suspend fun initializeDependencies(
        userId: String? = null,
    ): List<Any?> {
        // Both tasks start at once; the result list keeps this order, session result first and app
        // config result second. Each task has its own scope, so cancelling this call does not
        // cancel them.
        return listOf(
            CoroutineScope(
                Dispatchers.IO +
                    CoroutineName(SdkInitializer::class.java.simpleName) +
                    CoroutineExceptionHandler { _, throwable ->
                        Log.e(
                            SdkInitializer::class.java.simpleName,
                            "SdkInitializer: uncaught error in SDK initializer: ${throwable.message}",
                            throwable,
                        )
                    },
            ).async {
                // Reuse the stored session when an access token exists and the
                // external user id is unchanged.
                val cachedToken = SessionManager.getAccessToken()
                // Case-sensitive comparison; a null stored id matches only a null userId.
                val sameUser = SessionManager.getExternalUserId()
                    .equals(userId, ignoreCase = false)
                // Both an existing non-blank token and an unchanged user id are required;
                // otherwise a fresh sync and token refresh run.
                if (!cachedToken.isNullOrBlank() && sameUser) {
                    BlazeInternalRemoteResponseSuccess(
                        UserManagementResponse(
                            cachedToken,
                            SessionManager.getRefreshToken(),
                            SessionManager.getBlazeUserId(),
                        ),
                    )
                } else {
                    // The sync runs before the token refresh; a sync failure is returned as this
                    // task's result and the refresh is skipped.
                    val cacheSyncResult = ActivitySyncRepository.runSync()
                    if (cacheSyncResult is RemoteFailure) {
                        return@async cacheSyncResult
                    }
                    safeApiCall(false) {
                        SessionManager.refreshTokenAndLock(userId).second
                    }
                }
            },
            CoroutineScope(
                Dispatchers.IO +
                    CoroutineName(SdkInitializer::class.java.simpleName) +
                    CoroutineExceptionHandler { _, throwable ->
                        Log.e(
                            SdkInitializer::class.java.simpleName,
                            "SdkInitializer: uncaught error in SDK initializer: ${throwable.message}",
                            throwable,
                        )
                    },
            ).async {
                AppConfigRepository.fetchAppConfig()
            },
        ).awaitAll()
    }

    /**
     * Waits up to 60 s for [readyGate]; throws [BootstrapTimeoutError] if it
     * does not complete in time.
     */
    suspend fun awaitReadyWithTimeout() {
        try {
            // 60_000 ms is 60 s; the gate is only awaited here, never completed, so some other
            // code must complete it.
            withTimeout(60_000L) { readyGate.await() }
        } catch (e: TimeoutCancellationException) {
            // The timeout is rethrown as BootstrapTimeoutError, so callers never receive a
            // TimeoutCancellationException from here.
            throw BootstrapTimeoutError
        }
    }

}
