package app.moments2

import sdk.BlazeSdkHolder

/**
 * The call yields null, and nothing is sent, while the SDK API is absent.
 */
internal class MomentLikeUpdate(
    private val momentId: String,
    private val isLiked: Boolean,
) {
    // Returns null while the SDK has no API instance.
    suspend operator fun invoke() =
        BlazeSdkHolder.blazeApi?.updateMomentLike(momentId = momentId, isLiked = isLiked)
}
