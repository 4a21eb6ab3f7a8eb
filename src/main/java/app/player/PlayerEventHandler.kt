/*
 * Routes player callbacks into a moments view model, with the mode fixing which event type is
 * expected and cast. Mode 0 takes the playing flag, mode 1 error info, mode 2 a media3
 * PlaybackException, and any other mode a new playback state. The exception path maps the error
 * code to a value on playbackState and to an ErrorReason. It then reports that reason through
 * BlazeSDK.globalThrowableCatcher, and a null reason means no report is made there.
 */
package app.player

import androidx.media3.common.PlaybackException
import app.network.errors.BlazeInternalError
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import content.show.PlayableItem
import java.util.Date
import playback.ErrorInfo
import playback.PlaybackState

internal class PlayerEventHandler(
    private val viewModel: BaseMomentsViewModel,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(
        event: Any?,
    ) {
        when (mode) {
            0 -> {
                event as Boolean
                if (event) {
                    // A start resets the retry count and records that playback happened at least
                    // once, while a false flag leaves both untouched.
                    viewModel.retryCount = 0
                    viewModel.hasPlayed.set(true)
                }
                // The playing state is updated and the event sent for both true and false.
                viewModel.updatePlayingState(event)
                viewModel.sendEvent(ErrorPlayerEvent.instance)
            }
            1 -> {
                event as ErrorInfo
                // Error info is passed on only when the current item is a video. Images or no
                // current item drop it, and the result of tryEmit is ignored.
                val currentMoment = viewModel.currentPlayable()
                if (currentMoment?.content is PlayableItem.Content.Video) {
                    viewModel.errorEvents.tryEmit(event)
                }
            }
            2 -> {
                event as PlaybackException
                val errorReason = when {
                    // Codes 2001 and 2002 are reported here as no internet connection; the
                    // branch's reason is then reported again below, with the exception as cause.
                    event.errorCode == 2001 || event.errorCode == 2002 -> {
                        BlazeSDK.globalThrowableCatcher.invoke(
                            event,
                            BlazeInternalError(
                                domain = ErrorDomain.PLAYER,
                                reason = ErrorReason.NO_INTERNET_CONNECTION,
                                message = "No internet connection.",
                            ).toString(),
                        )
                        // Sets the connection error state; the null that the block returns is
                        // discarded.
                        PlaybackState.STATE_ERROR_INTERNET_CONNECTION
                            .let {
                                viewModel.playbackState.value = it
                                null
                            }
                        ErrorReason.NO_INTERNET_CONNECTION
                    }
                    event.errorCode == 2004 -> {
                        // Assets count as valid when there is no expiry time or it lies after now,
                        // so no current item also counts as valid. For example, an expiry one
                        // minute ago gives EXPIRED_ASSET.
                        val isCurrentMomentAssetsStillValid =
                            viewModel.currentPlayable()?.assetsExpiryTime == null ||
                                viewModel.currentPlayable()?.assetsExpiryTime?.after(Date()) == true
                        // Past-expiry assets are reported as expired, while still-valid assets are
                        // reported as failed to load.
                        if (!isCurrentMomentAssetsStillValid) {
                            ErrorReason.EXPIRED_ASSET
                                .also {
                                    viewModel.playbackState.value = PlaybackState.STATE_ERROR_ASSET_EXPIRY
                                }
                        } else {
                            ErrorReason.FAILED_TO_LOAD_VIDEO_ASSET
                                .also {
                                    viewModel.playbackState.value = PlaybackState.STATE_ERROR_UNKNOWN
                                }
                        }
                    }
                    event.errorCode == 2005 -> {
                        // An image gets STATE_ERROR_IMAGE and a null reason, which skips the
                        // report. Any other or missing item is reported as a failed video load.
                        if (viewModel.currentPlayable()?.content is PlayableItem.Content.Image) {
                            viewModel.playbackState.value = PlaybackState.STATE_ERROR_IMAGE
                            null
                        } else {
                            ErrorReason.FAILED_TO_LOAD_VIDEO_ASSET
                                .also {
                                    viewModel.playbackState.value = PlaybackState.STATE_ERROR_UNKNOWN
                                }
                        }
                    }
                    else -> ErrorReason.FAILED_TO_LOAD_VIDEO_ASSET
                        .also {
                            // Any unlisted code falls back to a failed video load with the unknown
                            // error state.
                            viewModel.playbackState.value = PlaybackState.STATE_ERROR_UNKNOWN
                        }
                }
                errorReason
                    ?.let {
                        // The exception's message is used when present, and the exception is
                        // passed both as the throwable and as the cause.
                        BlazeSDK.globalThrowableCatcher.invoke(
                            event,
                            BlazeInternalError(
                                domain = ErrorDomain.PLAYER,
                                reason = it,
                                message = event.message ?: "Failed playing content",
                                cause = event,
                            ).toString(),
                        )
                    }
            }
            else -> {
                event as PlaybackState
                // The new state is stored before it is sent, wrapped as PlayerStateChanged.
                viewModel.playbackState.value = event
                viewModel.sendEvent(PlayerEvent.PlayerStateChanged(event))
            }
        }
    }
}
