/*
 * Sends a like or unlike for one video and returns the raw response, or null without an API
 * instance.
 */
package app.video.datasource

import retrofit2.Response
import sdk.BlazeSdkHolder

class UpdateVideoLike(private val videoId: String, private val enable: Boolean) {
    suspend operator fun invoke(): Response<*>? =
        BlazeSdkHolder.blazeApi?.let { api ->
            api.updateVideoLike(videoId = videoId, isLiked = enable)
        }
}
