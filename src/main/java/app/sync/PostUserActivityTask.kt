package app.sync

import app.network.NetworkResult
import sdk.BlazeSdkHolder

import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest

/**
 * Sends one prepared request; returns null when no API instance has been set up yet.
 */
internal class PostUserActivityTask (private val request: UserActivityRequest) {

    suspend operator fun invoke(): NetworkResult<*>? {
        val blazeApi = BlazeSdkHolder.blazeApi ?: return null
        return blazeApi.postUserActivity(userActivityRequest = request)
    }

}
