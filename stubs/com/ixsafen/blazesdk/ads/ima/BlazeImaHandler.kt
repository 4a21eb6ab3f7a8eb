// Stand-in for the video kit's IMA handler (its IMA extension, not in the tree: an ad service, not
// rebuilt). The host hands one to BlazeSDK; an ad session asks it for the ad's player and hears
// its ad events and errors. [ImaHandlerStandIn] serves no ad: each request is an ad break that
// ends at once (AD_REQUESTED, then ALL_ADS_COMPLETED), with no player.
package com.ixsafen.blazesdk.ads.ima

import android.app.Activity
import com.ixsafen.blazesdk.ads.ima.models.BlazeIMAAdRequestData
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import playback.PlaybackPlayer
import player.PlayerParams

interface BlazeImaHandler {
    val imaAdEvent: SharedFlow<BlazeImaAdEvent>?
    val adErrorEvent: SharedFlow<Throwable>?

    suspend fun createPlayer(
        activity: Activity,
        params: PlayerParams,
        adData: BlazeIMAAdRequestData?,
        shouldReuse: Boolean,
        customParams: Map<String, String>,
    ): PlaybackPlayer?

    fun release()
}

/** The events of the last request stay for the session's collectors until it releases the handler. */
class ImaHandlerStandIn : BlazeImaHandler {
    override val imaAdEvent = MutableSharedFlow<BlazeImaAdEvent>(replay = 2)
    override val adErrorEvent = MutableSharedFlow<Throwable>(replay = 1)

    override suspend fun createPlayer(
        activity: Activity,
        params: PlayerParams,
        adData: BlazeIMAAdRequestData?,
        shouldReuse: Boolean,
        customParams: Map<String, String>,
    ): PlaybackPlayer? {
        imaAdEvent.emit(BlazeImaAdEvent(BlazeIMAHandlerEventType.AD_REQUESTED))
        imaAdEvent.emit(BlazeImaAdEvent(BlazeIMAHandlerEventType.ALL_ADS_COMPLETED))
        return null
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun release() {
        imaAdEvent.resetReplayCache()
        adErrorEvent.resetReplayCache()
    }
}
