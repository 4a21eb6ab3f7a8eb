/*
 * Drives a Brightcove video player from UI events. It looks up a media id in the catalog, builds a
 * player for the returned source, keeps that player in the view model state, and forwards save,
 * pause, play and release events to it. Every handler shares currentVideoId and the player held in
 * state. loadVideo sets the id before it suspends and checks it again afterwards, so a release, a
 * clear or a newer load during the lookup stops a stale result from building a player. loadVideo
 * releases the previous player before it stores a new one.
 */
package com.telvidor.main.video_brightcove

import android.net.Uri
import app.brightcove.player.BrightcovePlayerEvent
import app.brightcove.player.BrightcoveVideoPlayerState
import app.brightcove.player.CatalogProvider
import app.brightcove.player.InitialisePlayer
import app.brightcove.player.LicensedMediaSource
import app.brightcove.player.PausePlayerEvent
import app.brightcove.player.PlayerEventListener
import app.brightcove.player.PlayerKeyPair
import brightcove.PlayVideo
import brightcove.ReleasePlayer
import brightcove.SavePlayerPosition
import brightcove.ShowError
import app.brightcove.player.SourceListener
import java.util.Collections
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import app.refresh.UiAction as RefreshAction
import app.refresh.UiState as RefreshState
import app.refresh.RefreshViewModel
import y5.a0_2
import androidx.media3.common.MediaItem

class BrightcoveVideoPlayerViewModel(
    private val brightcoveConfig: CatalogProvider,
) : RefreshViewModel<RefreshState, RefreshAction>() {

    /**
     * Id of the video being loaded or shown, or null after a release or clear; it is used to skip
     * repeated initialisation and to drop lookups that finish late.
     */
    private var currentVideoId: String? = null

    override fun initialState(): RefreshState = BrightcoveVideoPlayerState(null, error = false, isPlaying = false)

    override suspend fun handleAction(action: RefreshAction) {
        // Any action that is not a BrightcovePlayerEvent fails the cast with a ClassCastException.
        when (val event = action as BrightcovePlayerEvent) {
            is InitialisePlayer -> {
                // A repeated InitialisePlayer for the current id does nothing, even while that id
                // is still loading. For example, two InitialisePlayer("a") events start only one
                // load.
                if (event.mediaId != currentVideoId) {
                    loadVideo(event.mediaId)
                }
            }
            SavePlayerPosition ->  ((state as BrightcoveVideoPlayerState).player as a0_2?)?.u()
            ReleasePlayer ->  {
                ((state as BrightcoveVideoPlayerState).player as a0_2?)?.u()
                // The id is cleared before the release so that a lookup still pending for it
                // returns at the id check in loadVideo instead of creating a new player.
                currentVideoId = null
                releasePlayer()
            }
            is PausePlayerEvent -> ((state as BrightcoveVideoPlayerState).player as a0_2?)?.P(false)
            // A PlayVideo event is ignored unless the state already reports isPlaying as true.
            PlayVideo -> if ((state as BrightcoveVideoPlayerState).isPlaying) {
                ((state as BrightcoveVideoPlayerState).player as a0_2?)?.P(true)
            }
            ShowError -> dispatchCallback { ShowVideoError }
        }
    }

    /**
     * The player is built only after the catalog lookup resumes with a source; otherwise the state
     * stops loading and an error callback is sent.
     */
    suspend fun loadVideo(mediaId: String) {
        val catalog = brightcoveConfig.catalog
        // The id is recorded before suspending, so an InitialisePlayer for the same id that
        // arrives during the lookup is skipped.
        currentVideoId = mediaId
        // Waits until the catalog listener reports the source, or null when none was found
        val playerKeyPair = suspendCoroutine<PlayerKeyPair?> { cont ->
            catalog.findVideoByID(mediaId, SourceListener(cont, mediaId))
        }
        // The id may have changed while suspended. For example, if a load for "a" is pending and a
        // release sets the id to null, or a load for "b" sets it to "b", the result for "a" is
        // discarded here.
        if (currentVideoId != mediaId) return
        if (playerKeyPair != null) {
            // Releasing first means the player currently in state is shut down before it is
            // replaced.
            releasePlayer()
            val context = brightcoveConfig.context
            val config = y5.l(context)
            config.b.e = 1
            val trackSelectorFactory = k6.o_2(3, config)
            val factoryProvider = y5.b_2(context, 3)
            val player = y5.n_2(context, trackSelectorFactory, factoryProvider).a()
            val contentSourceFactory = MediaItem.ClippingConfiguration.Builder()
            var builder = h4.f_2(4)
            // The media URI comes from the second element of the pair; the first element is passed
            // to p5.y_2 below.
            val media: Uri? = Uri.parse(playerKeyPair.second)
            // Licensed sources carry a licence URL and get a Widevine DRM configuration
            if (playerKeyPair is LicensedMediaSource) {
                val drmBuilder = h4.f_2(4)
                drmBuilder.e = p5.g_2.d
                drmBuilder.k_2 = Uri.parse(playerKeyPair.licenseUrl)
                builder = p5.t_2(drmBuilder).a()
            }
            val drmUuid: UUID? = builder.e
            // checkState fails when builder has a k_2 value but no DRM UUID in e.
            util.Assertions.checkState(builder.k_2 == null || drmUuid != null)
            // The DRM part of the configuration is attached only when builder carries a non-null
            // UUID in e.
            val mediaSourceConfig = if (media != null) p5.v_2(
                media, null, if (drmUuid != null) p5.t_2(builder) else null,
                Collections.emptyList(), vl.c1_2.p, -9223372036854775807L
            ) else null

            val factory = p5.s_2(contentSourceFactory)
            val source = p5.y_2(playerKeyPair.first, factory, mediaSourceConfig,
                p5.u_2(MediaItem.LiveConfiguration.Builder()),
                p5.b0_2.B, p5.w_2.a
            )
            val mediaList = vl.j0_2.s(source)
            player.a0()
            // The one-element source list is converted by o, and its result is handed to N
            // together with the start arguments.
            val mediaSources = player.o(mediaList)
            player.a0()
            player.N(mediaSources, -1, -9223372036854775807L, true)
            player.I()
            player.P(true)
            player.i(5, player.u())
            // PlayerEventListener is given this view model, so the player's callbacks can reach
            // it.
            player.l_2.a(PlayerEventListener(this))
            player.P(true)
            // The player is stored only after its setup finishes, so the handlers that read
            // state.player always see a configured instance.
            updateState { (it as BrightcoveVideoPlayerState).copy(player = player) }
        } else {
            // When no source is found, the existing player in state is left as it is; only
            // isLoading and the error callback change.
            updateState { (it as BrightcoveVideoPlayerState).copy(isLoading = false) }
            dispatchCallback { ShowVideoError }
        }
    }

    /**
     * With no player in state, the three calls are skipped through the safe casts and only the
     * state is updated.
     */
    fun releasePlayer() {
        ((state as BrightcoveVideoPlayerState).player as a0_2?)?.U()
        ((state as BrightcoveVideoPlayerState).player as a0_2?)?.J()
        ((state as BrightcoveVideoPlayerState).player as a0_2?)?.n()
        updateState { (it as BrightcoveVideoPlayerState).copy(player = null) }
    }

    override fun onCleared() {
        // Clearing the id makes any catalog lookup still pending return early instead of building
        // a player after the view model is gone.
        currentVideoId = null
        releasePlayer()
    }
}
