package app.dispatch4

import app.moments.MomentsPlayerViewHolder
import app.network.errors.BlazeInternalError
import app.navigation7.AbstractItemBase
import app.player.PlayButtonState
import app.screen.ScreenState
import app.video2.VideoEvent
import app.video2.VideoScreenState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.features.videos.container.BlazeVideosPlayerContainer
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import hz.j0_2
import r20.i0_2
import w50.d1_2

/**
 * Each instance runs only the branch for its kind, and any kind not matched from 0 to 28 falls to
 * the last branch. A wrong argument type for the kind fails with ClassCastException.
 */
public class CallbackDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as GarreMexState).copy(error = null)
        1 -> {
            val error = p1 as ia.f_2
            // The image failure goes to the global catcher as a player-domain error, with a fixed
            // message when the throwable has none.
            BlazeSDK.globalThrowableCatcher
                .invoke(
                    error.c,
                    BlazeInternalError(
                        domain = ErrorDomain.PLAYER,
                        reason = ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET,
                        message = error.c.message ?: "Failed loading image",
                    ),
                )
            Unit
        }
        2 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            val captionsView = receiver.captionsView
            // Destroy the view before dropping the reference, or it could not be reached to
            // release later.
            captionsView?.destroy()
            receiver.captionsView = null
            // Emptying the container too keeps a stale caption view from showing on the next bind.
            receiver.binding.captionsContainer.removeAllViews()
            Unit
        }
        3 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            val captionsView = receiver.captionsView
            captionsView?.destroy()
            receiver.captionsView = null
            receiver.binding.captionsContainer.removeAllViews()
            Unit
        }
        4 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            // Zero duration and position put the seek bar back at an empty start.
            receiver.binding.momentsSeekBar.duration = 0
            receiver.binding.momentsSeekBar.position = 0
            Unit
        }
        5 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            receiver.binding.momentsSeekBar.duration = 0
            receiver.binding.momentsSeekBar.position = 0
            Unit
        }
        6 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            receiver.resetCaptions()
            Unit
        }
        7 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            receiver.resetCaptions()
            Unit
        }
        8 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            receiver.bindPlaybackState(
                PlayButtonState(
                    isPlaying = true,
                    labelResId = false,
                ),
            )
            Unit
        }
        9 -> {
            val receiver = p1 as MomentsPlayerViewHolder
            receiver.bindPlaybackState(
                PlayButtonState(
                    isPlaying = true,
                    labelResId = false,
                ),
            )
            Unit
        }
        10 -> BlazeVideosPlayerContainer.handleResult(p1 as BlazeResult)
        11 -> (p1 as ScreenState).copy(isFinished = false)
        12 -> (p1 as ScreenState).copy(isFinished = true)
        13 -> {
            val receiver = p1 as bz.i_2
            // Branch 13 passes a new kind-14 dispatcher, which in turn builds a kind-18 one, so
            // these kinds work as one chain.
            receiver.a(kz.g_2.c, CallbackDispatcher(14))
            Unit
        }
        14 -> {
            val receiver = p1 as kz.b_2
            wz.c_2.a(
                receiver,
                wi.d_2.a(CallbackDispatcher(18)),
            )
            Unit
        }
        15 -> {
            val receiver = p1 as j0_2
            // The fifteen-second value is handed to j0_2.a first and then stored on the receiver.
            val timeoutMillis: Long = 15000L
            j0_2.a(timeoutMillis)
            receiver.a = timeoutMillis
            Unit
        }
        16 -> {
            val receiver = p1 as iz.b_2
            Unit
        }
        17 -> {
            val receiver = p1 as hz.f_2
            com.bumptech.glide.c_2.Q(
                receiver,
                "Content-Type",
                sz.d_2.a.toString(),
            )
            Unit
        }
        18 -> {
            val receiver = p1 as x50.i_2
            receiver.a = false
            receiver.e = true
            receiver.d = true
            receiver.c = true
            Unit
        }
        // A copy with no arguments gives an equal state as a new instance.
        19 -> (p1 as VideoScreenState).copy()
        20 -> (p1 as VideoScreenState).copy(
            isLoading = false,
            error = null,
            showEmpty = true,
        )
        21 -> (p1 as VideoScreenState).copy(isLoading = true)
        22 -> (p1 as VideoScreenState).copy(showEmpty = false)
        23 -> {
            val event = p1 as VideoEvent
            Unit
        }
        24 -> {
            val model = p1 as MomentModel
            model.isRead
        }
        25 -> {
            val model = p1 as MomentModel
            model.serverIndex
        }
        26 -> {
            val kType = p1 as r20.d_2
            com.bumptech.glide.c_2.Z(kType)
                ?: if (d1_2.g(kType)) s50.d_2(kType) else null
        }
        27 -> {
            val kType = p1 as r20.d_2
            (
                com.bumptech.glide.c_2.Z(kType)
                    ?: if (d1_2.g(kType)) s50.d_2(kType) else null
            )?.let { i0_2.F(it) }
        }
        28 -> {
            val receiver = p1 as AbstractItemBase
            false
        }
        else -> {
            val receiver = p1 as BlazeMomentsWidgetGridView
            Unit
        }
    }
}
