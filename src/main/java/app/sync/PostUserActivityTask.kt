/*
 * Posts a prepared user activity request through the shared API client, returning null when no
 * client is set.
 */
package app.sync

import sdk.BlazeSdkHolder

import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import retrofit2.Response

internal class PostUserActivityTask (private val request: UserActivityRequest) {

    suspend operator fun invoke(): Response<*>? {
        val blazeApi = BlazeSdkHolder.blazeApi ?: return null
        return blazeApi.postUserActivity(userActivityRequest = request)
    }

}
