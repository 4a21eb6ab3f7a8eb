/*
 * Saves the video's liked flag through the video cache for this player. When that yields a remote
 * failure, it reports a player-domain like-update error to the SDK delegate.
 */
package videos.player

import app.network.errors.BlazeInternalError
import app.network.errors.RemoteFailure
import app.network.errors.convertToBlazeResult
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

internal class UpdateLikeAction(
    private val controller: VideoPlayerViewModel,
    private val videoModel: VideoModel,
) {
    suspend operator fun invoke() {
        // isLiked is sent as it stands on videoModel; this action does not toggle it, so the model
        // must already hold the wanted state.
        val result = controller.videoCache.updateLike(
            playerId = controller.playerId(),
            videoId = videoModel.id,
            isLiked = videoModel.isLiked
        )
        // Only a remote failure is reported to the SDK's delegate; any other result is ignored
        // here.
        if (result is RemoteFailure) {
            // Because of the safe call, nothing is reported when no SDK delegate is set.
            BlazeSDK.sdkDelegate?.onErrorThrown(BlazeInternalError(
                domain = ErrorDomain.PLAYER,
                reason = ErrorReason.FAILED_TO_UPDATE_LIKE,
                message = "Failed updating `like` state of video"
            ).convertToBlazeResult() as BlazeResult.Error)
        }
    }
}
