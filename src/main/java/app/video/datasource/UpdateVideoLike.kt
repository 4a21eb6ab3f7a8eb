package app.video.datasource

import sdk.BlazeSdkHolder
import p60.o0_2

class UpdateVideoLike(private val videoId: String, private val enable: Boolean) {
    /**
     * Returns null and sends nothing when no SDK instance is set.
     */
    suspend operator fun invoke(): o0_2<*>? =
        BlazeSdkHolder.blazeApi?.let { api ->
            api.updateVideoLike(videoId = videoId, isLiked = enable)
        }
}
