/*
 * Fetches the current user's activity from the server, using the user id kept in shared
 * preferences. The preferences file name depends on BlazeSDK.isProd. Returns null when no API
 * client is available.
 */
package app.sync

import android.content.Context

import appcontext.AppContextHolder
import sdk.BlazeSdkHolder

import com.ixsafen.blazesdk.shared.BlazeSDK

import com.google.gson.Gson
import retrofit2.Response

internal class FetchUserActivityTask {

    suspend operator fun invoke(): Response<*>? {
        val blazeApi = BlazeSdkHolder.blazeApi ?: return null
        val userFromLocalStorage = try {
            val preferencesKey = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(preferencesKey, Context.MODE_PRIVATE)
            val blazeUserId = sharedPreferences?.getString("shared_preferences_blaze_user_id", "")

            // The stored id is parsed as JSON. A missing value reads as an empty string, which
            // Gson turns into null, so the request falls back to an empty user id.
            Gson().fromJson(blazeUserId, String::class.java)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }
        val userId = userFromLocalStorage ?: ""

        return blazeApi.getUserActivity(userId = userId)
    }
}
