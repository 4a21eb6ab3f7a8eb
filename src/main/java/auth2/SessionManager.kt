/*
 * Keeps the SDK's session tokens and user ids in shared preferences and renews them against the
 * user-management API. Every accessor picks the preference file from BlazeSDK.isProd, so reads and
 * writes for one environment always hit the same file, and each value is stored as a JSON-encoded
 * string. refreshTokenAndLock is the entry point: one caller at a time runs refreshSession, which
 * tries a token refresh first and falls back to a login, then saves the new tokens. Other callers
 * block until that run signals completion through the shared flag and flow.
 */
package auth2

import android.content.Context
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import appcontext.AppContextHolder
import java.util.concurrent.atomic.AtomicBoolean
import sdk.BlazeSdkHolder
import retrofit2.Response

internal object SessionManager {

    /**
     * Only the caller whose compareAndSet flips this from false to true performs a refresh; it is
     * set back to false before the done signal is sent.
     */
    private val refreshInProgress = AtomicBoolean(false)
    /**
     * Carries the done signal to waiting callers. With no replay, an emission made before a waiter
     * subscribes is lost. The unlimited buffer means tryEmit never fails for lack of room.
     */
    private val refreshChannel = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = Int.MAX_VALUE)

    fun getAccessToken() : String? {
        return try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            // Values were written with Gson().toJson, so decoding turns the stored JSON string
            // back into the raw token.
            Gson().fromJson(sharedPreferences?.getString("shared_preferences_access_token", ""), String::class.java)
        } catch (th: Throwable) {
            // Any failure, including a stored value that is not valid JSON, is passed to the
            // catcher and reported as a missing token.
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
            null
        }
    }

    fun getRefreshToken() : String? {
        return try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            Gson().fromJson(sharedPreferences?.getString("shared_preferences_refreshed_token", ""), String::class.java)
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
            null
        }
    }

    fun getExternalUserId() : String? {
        return try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            Gson().fromJson(sharedPreferences?.getString("shared_preferences_external_user_id", ""), String::class.java)
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
            null
        }
    }

    fun getBlazeUserId() : String? {
        return try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            Gson().fromJson(sharedPreferences?.getString("shared_preferences_blaze_user_id", ""), String::class.java)
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
            null
        }
    }

    fun saveTokens(accessToken: String?, refreshToken: String?) {
        try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            // The two tokens are saved in separate try blocks, so a failure on the access token
            // still lets the refresh token be written. A null argument is encoded as JSON null and
            // reads back as null.
            sharedPreferences?.edit()?.putString("shared_preferences_access_token", Gson().toJson(accessToken) ?: "")?.apply()
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
        }

        try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("shared_preferences_refreshed_token", Gson().toJson(refreshToken) ?: "")?.apply()
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
        }
    }

    fun setBlazeUserId(blazeUserId: String?) {
        try {
            val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("shared_preferences_blaze_user_id", Gson().toJson(blazeUserId) ?: "")?.apply()
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
        }
    }

    fun setExternalUserId(externalUserId: String?) {
        try {
            // A null id removes the key instead of storing JSON null, so getExternalUserId finds
            // no value afterwards.
            if (externalUserId != null) {
                val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
                sharedPreferences?.edit()?.putString("shared_preferences_external_user_id", Gson().toJson(externalUserId) ?: "")?.apply()
            } else {
                    val preferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
                sharedPreferences?.edit()?.remove("shared_preferences_external_user_id")?.apply()
            }
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
        }
    }

    /**
     * Returns Unit only when the response succeeded and both tokens are non-blank, after saving
     * them and the user id. Otherwise it returns null and stores nothing, so callers can use the
     * result as a saved/not-saved flag.
     */
    private fun saveAuthResponse(result: Response<UserManagementResponse>) : Unit? {
        try {
            if (result.isSuccessful) {
                val body = result.body()
                if (body != null && body.accessToken?.isNotBlank() == true && body.refreshToken?.isNotBlank() == true) {
                    saveTokens(body.accessToken, body.refreshToken)
                    setBlazeUserId(body.userId)
                    return Unit
                }
            }
        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
        }
        return null
    }

    /**
     * Yields null without a network call when BlazeSdkHolder.blazeApi is null.
     */
    private suspend fun requestTokenRefresh(
        accessToken: String,
        refreshToken: String,
        blazeUserId: String?,
        externalUserId: String?,
    ): Response<UserManagementResponse>? = BlazeSdkHolder.blazeApi?.refreshToken(
        userManagementRefreshTokenRequestNew = UserManagementRefreshTokenRequestNew(accessToken, refreshToken, blazeUserId, externalUserId),
    )

    private suspend fun requestLogin(externalUserId: String?): Response<UserManagementResponse>? =
        BlazeSdkHolder.blazeApi?.initUserManagement(userManagementExternalIdRequest = UserManagementExternalIdRequest(externalUserId))

    /**
     * Blocks the calling thread on Dispatchers.IO for each network call. Ids are read fresh here,
     * so an external id just written by refreshTokenAndLock is the one sent.
     */
    private fun refreshSession(): Response<UserManagementResponse>? {
        try {
            val accessToken = getAccessToken()
            val refreshToken = getRefreshToken()
            val externalUserId = getExternalUserId()
            val blazeUserId = getBlazeUserId()

            // A refresh is attempted only when both stored tokens are present and non-blank;
            // otherwise control goes straight to login.
            if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                val refreshResult: Response<UserManagementResponse>? = try {
                    runBlocking(Dispatchers.IO) {
                        requestTokenRefresh(
                            accessToken,
                            refreshToken,
                            blazeUserId,
                            externalUserId
                        )
                    }
                } catch (th: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(th, null)
                    null
                }
                // A refresh response counts only if its tokens could be saved. A failed or
                // incomplete refresh falls through to login.
                if (refreshResult != null && saveAuthResponse(refreshResult) != null) {
                    return refreshResult
                }
            }

            // No usable stored tokens or the refresh failed: log in again with the external user id
            val result: Response<UserManagementResponse>? = try {
                runBlocking(Dispatchers.IO) { requestLogin(externalUserId) }
            } catch (th: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(th, null)
                null
            }
            // The login response is returned whether or not it was successful or saved, so a
            // non-null result does not by itself mean new tokens were stored.
            if (result != null) {
                saveAuthResponse(result)
            }

            return result

        } catch (th: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
            return null
        }
    }


    /**
     * Returns the current access token and the network response, or (null, null) on failure.
     * Callers that lose the race wait and get either the stored token with a null response or,
     * with retry, one more pass.
     */
    fun refreshTokenAndLock(
        userId: String? = getExternalUserId(),
        retry: Boolean = false
    ): Pair<String?, Response<UserManagementResponse>?> {

        try {

            // Read before any overwrite below, so it reflects the id the stored tokens were issued
            // for.
            val lastUserId = getExternalUserId()
            // If a refresh is already running
            if (!refreshInProgress.compareAndSet(false, true)) {
                // wait until current refresh finishes
                runBlocking {
                    // Guards against the refresher finishing between the failed compareAndSet and
                    // this subscription. If the flag is already false, the waiter emits to itself
                    // so first() does not wait for a signal that has already passed.
                    refreshChannel.onSubscription {
                        if (!refreshInProgress.get()) emit(Unit)
                    }.first()
                }

                // retry once the running refresh is done
                return if (retry) {
                    // Passes retry=false, so a caller makes at most one extra attempt. That
                    // attempt may itself wait again if another refresh has started.
                    refreshTokenAndLock(userId, false)
                } else {
                    // Returns whatever token is stored after the other caller's refresh, even a
                    // stale one, together with a null response.
                    getAccessToken()?.let { Pair(it, null) } ?: Pair(null, null)
                }
            }

            // Update user ID if changed
            if (!lastUserId.equals(userId, false)) {
                setExternalUserId(userId)
            }

            // Make the actual API call
            val networkResult = refreshSession()

            if (networkResult != null) {
                // The flag is cleared before emitting so that a waiter subscribing in between sees
                // false and releases itself. Reversing the two steps could leave such a waiter
                // blocked.
                refreshInProgress.set(false)
                refreshChannel.tryEmit(Unit)
                // The token is read back from storage, so it is the newly saved one only if
                // saveAuthResponse stored the response.
                return Pair(getAccessToken(), networkResult)
            }

            // The failure path releases waiters the same way as the success path.
            refreshInProgress.set(false)
            refreshChannel.tryEmit(Unit)
            return Pair(null, null)

        } catch (th: Throwable) {
            // Reports the error and returns (null, null).
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
            return Pair(null, null)
        }
    }
}
