/*
 * Turns a VideoConfig into a PlayerHolder by feeding an upstream data source, a media source
 * factory and buffer settings into a builder, then applying the loopVideos setting to the built
 * player. createPlayer drives the flow and calls buildMediaSource and buildLoadControl, whose
 * choices depend only on config.videoType. Without BlazeSDK.application, or when any step throws,
 * it returns null, and the throwable goes to BlazeSDK.globalThrowableCatcher.
 */
package blaze.player

import app.broadcast.PlayerHolder
import app.init.VideoCacheStore
import app.video.config.VideoConfig
import app.image2.d0_2
import com.ixsafen.blazesdk.shared.BlazeSDK
import app.dispatch2.o_2
import o6.f_2
import s5.s_2
import v5.n_2
import y5.d1_2
import y5.j_2
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory

/**
 * Builds [PlayerHolder] instances from [VideoConfig].
 *
 * For [VideoType.LONG_VIDEO]:
 *   - partial-video disk cache → video download disk cache → upstream data source
 *   - Buffer 2 s / 2 s / 2 s / 50 s, time prioritised over size, no back buffer
 *
 * For [VideoType.SHORTS]:
 *   - upstream data source without a disk cache
 *   - Buffer 1 s / 2 s / 2 s / 60 s, 1 s back buffer kept from the keyframe
 */
class VideoManagerFactory {

    /**
     * Read once when the factory is constructed, so an application set on BlazeSDK afterwards is
     * not seen by this instance.
     */
    private val application = BlazeSDK.application

    fun createPlayer(config: VideoConfig): PlayerHolder? {
        val app = application ?: return null

        return try {
            val httpDataSourceFactory = n_2()
            httpDataSourceFactory.n = true
            // This upstream factory is used as is for SHORTS and becomes the innermost layer
            // beneath both caches for LONG_VIDEO.
            val blazeDataSource = DefaultDataSource.Factory(app, httpDataSourceFactory)

            val mediaSource = buildMediaSource(blazeDataSource, config)
            val mediaSourceFactory = DefaultMediaSourceFactory(mediaSource, DefaultExtractorsFactory())

            val loadControl = buildLoadControl(config)

            val builder = y5.n_2(app)
            // The same check on builder.w precedes every field write below, so each option is set
            // only while w is still false.
            util.Assertions.checkState(!builder.w)
            builder.d = o_2(2, mediaSourceFactory)
            val seekParameters = d1_2.c
            util.Assertions.checkState(!builder.w)
            builder.o = seekParameters
            util.Assertions.checkState(!builder.w)
            builder.f = o_2(1, loadControl)
            util.Assertions.checkState(!builder.w)
            builder.l_2 = true
            util.Assertions.checkState(!builder.w)
            builder.q = 100L
            util.Assertions.checkState(!builder.w)
            builder.p = 100L
            val renderersFactory = y5.l(app)
            renderersFactory.c = true
            util.Assertions.checkState(!builder.w)
            builder.c = o_2(3, renderersFactory)

            val player = builder.a()

            // With loopVideos true only Q(1) runs; otherwise a0() runs and the N flag is set and
            // sent at most once, since an already true N skips the message.
            if (config.loopVideos) {
                player.Q(1)
            } else {
                player.a0()
                // Set the player's flag once and pass it on to the internal player thread (message 23).
                if (!player.N) {
                    player.N = true
                    val handler = player.k.x
                    val message = s_2.b()
                    message.a = handler.a.obtainMessage(23, 1, 0)
                    message.b()
                }
            }

            PlayerHolder(player)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            null
        }
    }

    private fun buildMediaSource(
        blazeDataSource: DefaultDataSource.Factory,
        config: VideoConfig,
    ): DataSource.Factory {
        // The when is exhaustive over VideoType with no else branch, so a new type needs its own
        // branch here and in buildLoadControl.
        return when (config.videoType) {
            VideoType.LONG_VIDEO -> {
                // Built first because the outer layer holding the partial cache takes it as its p;
                // only the outer object is returned.
                val fullVideoCacheFactory = f_2().apply {
                    k = VideoCacheStore.fullVideoDownloadCache
                    p = blazeDataSource
                    e = 2
                }
                f_2().apply {
                    k = VideoCacheStore.partialVideoDownloadCache
                    d = true
                    p = fullVideoCacheFactory
                    e = 2
                }
            }

            VideoType.SHORTS -> blazeDataSource
        }
    }

    private fun buildLoadControl(config: VideoConfig): j_2 {
        return when (config.videoType) {
            VideoType.LONG_VIDEO -> {
                // The figures in these checks match the constructor call below, e.g. maxBufferMs
                // 50_000 here and 50_000 as its third argument, so a changed buffer value has to
                // be edited in both places.
                j_2.a("bufferForPlaybackMs", 2_000, 0, "0")
                j_2.a("bufferForPlaybackAfterRebufferMs", 2_000, 0, "0")
                j_2.a("minBufferMs", 2_000, 2_000, "bufferForPlaybackMs")
                j_2.a("minBufferMs", 2_000, 2_000, "bufferForPlaybackAfterRebufferMs")
                j_2.a("maxBufferMs", 50_000, 2_000, "minBufferMs")
                j_2(d0_2(), 2_000, 50_000, 2_000, 2_000, true, 0, false)
            }

            VideoType.SHORTS -> {
                j_2.a("bufferForPlaybackMs", 1_000, 0, "0")
                j_2.a("bufferForPlaybackAfterRebufferMs", 2_000, 0, "0")
                // Here minBufferMs 2_000 is checked against bufferForPlaybackMs 1_000, the one
                // case where the two differ.
                j_2.a("minBufferMs", 2_000, 1_000, "bufferForPlaybackMs")
                j_2.a("minBufferMs", 2_000, 2_000, "bufferForPlaybackAfterRebufferMs")
                j_2.a("maxBufferMs", 60_000, 2_000, "minBufferMs")
                // Only this branch ends the constructor call with 1_000 and true, matching this
                // backBufferDurationMs check; LONG_VIDEO passes 0 and false.
                j_2.a("backBufferDurationMs", 1_000, 0, "0")
                j_2(d0_2(), 2_000, 60_000, 1_000, 2_000, false, 1_000, true)
            }
        }
    }

    companion object
}
