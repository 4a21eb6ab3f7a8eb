/*
 * Builds a Player on a FrameLayout in a new activity before each test and records named player
 * events and errors. Both go into copy-on-write lists, since they can be appended from other
 * threads. Tests feed it a SMIL release that names a silent WAV file the test writes, then poll
 * the main looper until the expected event arrives. The class config puts RealTimeAudioTrack in
 * place of the audio track, so media plays for about its own length. The last tests build the live
 * monitor and a single media object directly, with interfaces answered through proxies.
 */
package com.calbeto.adk

import android.app.Activity
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.MediaController
import com.calbeto.adk.livessa.LiveContentChangeMonitorImpl
import com.calbeto.adk.player.event.api.data.MediaEndEvent
import com.calbeto.adk.player.event.api.data.MediaLoadStartEvent
import com.calbeto.adk.player.event.api.data.MediaPauseEvent
import com.calbeto.adk.player.event.api.data.MediaSeekCompleteEvent
import com.calbeto.adk.player.event.api.data.MediaStartEvent
import com.calbeto.adk.player.event.api.data.MediaUnPauseEvent
import com.calbeto.adk.player.event.api.data.PlayerEvent
import com.calbeto.adk.player.event.api.data.PlayerEventListener
import com.calbeto.adk.timeline.data.Location
import com.calbeto.adk.timeline.data.MediaType
import com.calbeto.adk.timeline.data.PatternFactors
import com.calbeto.adk.timeline.media.api.StreamInfo
import com.calbeto.adk.timeline.media.api.VideoImplementationResource
import com.calbeto.adk.timeline.media.api.VideoImplementationResourceProvider
import com.calbeto.adk.timeline.media.impl.VideoImplementationMediaImpl
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl
import com.calbeto.event.HasValueChangeHandlersTrait
import com.calbeto.event.ValueChangeEvent
import com.calbeto.pdk.chapters.impl.core.LiveContentChangeNotifierImpl
import com.calbeto.pdk.contentsequencer.api.data.AdChange
import com.calbeto.pdk.playback.api.data.PlaybackError
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Proxy
import java.net.URL
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player as the older video screens use it: created on their container, listened to through
 * its event dispatcher, fed a release (a SMIL document naming a local WAV file that the test
 * writes) and driven through its media player control.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class PlayerTest {

    /**
     * A new temporary folder for each test, deleted after it.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Event names in the order they arrive.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val errors = CopyOnWriteArrayList<PlayerError>()
    private lateinit var player: Player

    /**
     * Listeners are added before any release is played, so the first load event is heard.
     */
    @Before
    fun createPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        player = Player(container)
        player.addErrorListener { errors.add(it) }
        listen(MediaLoadStartEvent.getType(), "load")
        listen(MediaStartEvent.getType(), "start")
        listen(MediaPauseEvent.getType(), "pause")
        listen(MediaUnPauseEvent.getType(), "unpause")
        listen(MediaSeekCompleteEvent.getType(), "seekComplete")
        listen(MediaEndEvent.getType(), "end")
    }

    @After
    fun destroyPlayer() {
        // Ends the player after each test so its timers and audio do not run into the next one.
        player.lifecycle.destroy()
    }

    /**
     * Records the name each time an event of that type is dispatched.
     */
    private fun <E : PlayerEvent<*>> listen(type: PlayerEvent.Type<PlayerEventListener<E>>, name: String) {
        player.asEventDispatcher().addEventListener(type, object : PlayerEventListener<E> {
            override fun onPlayerEvent(playerEvent: E) {
                events.add(name)
            }
        })
    }

    /**
     * Runs the main looper in steps of 10 ms until the condition holds. The clock moves with real
     * time, which the player's own timers keep.
     */
    private fun runUntil(condition: () -> Boolean) {
        // At most 1000 steps of 10 ms, about ten seconds; the loop ends without failing and the
        // caller asserts.
        var steps = 0
        while (!condition() && steps++ < 1000) {
            // Moves the looper clock 10 ms and runs what falls due, while the sleep lets real time
            // keep pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun awaitEvent(name: String) {
        runUntil { events.contains(name) }
        // The message lists the events heard and the error messages, which shows where playback
        // stopped.
        assertTrue("no $name event; events $events, errors ${errors.map { it.message }}", events.contains(name))
    }

    /** A release: a SMIL document naming the media file (in [clip], its markup). */
    private fun writeRelease(media: File, clip: String = video(media)): File {
        // The same file name each time, so a later call in a test writes over an earlier release.
        val release = File(folder.root, "release.smil")
        release.writeText(
            """<smil xmlns="http://www.w3.org/2005/SMIL21/Language"><head/><body><seq>""" +
                """$clip</seq></body></smil>""",
        )
        return release
    }

    /**
     * Points at the media through its file URI, so the player reads the local file.
     */
    private fun video(media: File) = """<video src="${media.toURI()}" title="tone" type="video/mp4"/>"""

    @Test
    fun playsALocalReleaseThroughPauseSeekAndEnd() {
        // Four seconds leaves room to pause, resume and seek before the end event.
        val release = writeRelease(writeWav(File(folder.root, "tone.wav"), seconds = 4))

        player.playReleaseUrl(release.toURI().toURL())
        awaitEvent("load")
        awaitEvent("start")

        val control = player.asMediaPlayerControl()
        control.pause()
        awaitEvent("pause")
        control.start()
        awaitEvent("unpause")
        // A seek to 2000 ms in the 4-second clip leaves about 2 seconds to play before the end.
        control.seekTo(2000)
        awaitEvent("seekComplete")
        assertTrue("position after the seek: ${control.currentPosition}", control.currentPosition >= 2000)
        awaitEvent("end")
    }

    @Test
    fun aMediaFileThatCannotBeReadReachesTheErrorListenersAndNeverStarts() {
        // The WAV file is named in the release but never written.
        player.playReleaseUrl(writeRelease(File(folder.root, "missing.wav")).toURI().toURL())

        runUntil { errors.isNotEmpty() }
        assertTrue("no error; events $events", errors.isNotEmpty())
        // An unreadable file sends an error and never reaches start.
        assertFalse(events.contains("start"))
    }

    @Test
    fun aReleaseWhoseFailoverSwitchHoldsACommentPlays() {
        val media = writeWav(File(folder.root, "tone.wav"), seconds = 1)
        // A failover switch with a comment before its two alternatives, both the same file.
        player.playReleaseUrl(writeRelease(media, "<switch><!-- main, then backup -->${video(media)}${video(media)}</switch>").toURI().toURL())
        awaitEvent("start")
    }

    @Test
    fun aListenerAddedByAnotherListenerHearsTheNextEvents() {
        // This listener adds a start listener while a load event is being dispatched.
        player.asEventDispatcher().addEventListener(MediaLoadStartEvent.getType(), object : PlayerEventListener<MediaLoadStartEvent> {
            override fun onPlayerEvent(playerEvent: MediaLoadStartEvent) {
                listen(MediaStartEvent.getType(), "start, to a listener added on load")
            }
        })

        player.playReleaseUrl(writeRelease(writeWav(File(folder.root, "tone.wav"), seconds = 1)).toURI().toURL())
        awaitEvent("start, to a listener added on load")
    }

    /** An interface whose methods answer [answer]'s value for their name, or zero, false, null. */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    @Test
    fun aLiveMonitorReportsAnAdStartOnceTheSegmentBeforeTheAvailHasPlayed() {
        // Ad changes reach the handler through this notifier, which the monitor is built on.
        val notifier = LiveContentChangeNotifierImpl()
        val adChanges = CopyOnWriteArrayList<AdChange.AdChangeType>()
        notifier.adChangeHandler.addValueChangeHandler { adChanges.add(it.value.type) }
        val ticks = HasValueChangeHandlersTrait<MediaPlayingTimerStatus>()
        val monitor = LiveContentChangeMonitorImpl(notifier)
        // The timer hands the monitor the ticks handler, so each tick fired below is one the
        // monitor hears.
        monitor.setTimer(fake { if (it == "getStatusChangeHandler") ticks else null })

        // One target second, a first segment of 1 ms, then a cue-out of 30 before segment b, so
        // the avail starts after a.ts.
        monitor.onMediaPlaylistLoadCompleted(
            "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:0.001,\na.ts\n#EXT-X-CUE-OUT:30\n#EXTINF:0.001,\nb.ts\n".toByteArray(),
        )
        // Lets more than the 1 ms of the first segment pass in real time before the tick.
        Thread.sleep(20)
        ticks.fireEvent(ValueChangeEvent(MediaPlayingTimerStatus()))

        // Exactly one change, the ad start.
        assertEquals(listOf(AdChange.AdChangeType.START), adChanges)
    }

    @Test
    fun aMediaDestroyedWhilePlayingIgnoresALaterErrorForItsUrl() {
        // The same status handler is given to the resource and to the media, so an error fired on
        // it reaches the media.
        val status = HasPlaybackStatusHandlerDefaultImpl()
        val resource = fake<VideoImplementationResource> {
            when (it) {
                "asPlaybackStatusHandler" -> status
                "asMediaPlayerControl" -> fake<MediaController.MediaPlayerControl>()
                "asLiveMediaPlayerControl" -> fake<LiveMediaPlayerControl>()
                else -> null
            }
        }
        // The error below names this same URL.
        val url = URL("http://media.example/clip.mp4")
        val media = VideoImplementationMediaImpl(
            Location(1, 0), MediaType.CONTENT, PatternFactors(false, PatternFactors.Type.DEFAULT), 30000,
            StreamInfo("video/mp4", url, false), fake<VideoImplementationResourceProvider> { if (it == "get") resource else null },
            false, status,
        )
        // Starts and then destroys the media before any error arrives.
        media.start()
        media.destroy()

        // An error for the destroyed media's URL; the test passes if nothing throws.
        status.onErrorHandler.fireEvent(ValueChangeEvent(PlaybackError(1, 0, url.toString())))
    }

    /** Writes a mono 16-bit 8 kHz WAV file of silence. */
    private fun writeWav(file: File, seconds: Int): File {
        // Mono 16-bit at 8000 Hz is 16000 bytes a second, so 4 seconds gives 64000 data bytes
        // after the 44-byte header.
        val sampleRate = 8000
        val dataSize = sampleRate * 2 * seconds
        // Each int and short below writes its value low byte first, as WAV fields are stored.
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            // The RIFF size counts everything after its own field: the 36 header bytes that follow
            // plus the data.
            out.writeBytes("RIFF"); int(36 + dataSize); out.writeBytes("WAVE")
            // A 16-byte format chunk: PCM format 1, one channel, 8000 Hz, 16000 bytes a second,
            // 2-byte frames of 16 bits.
            out.writeBytes("fmt "); int(16); short(1); short(1); int(sampleRate); int(sampleRate * 2); short(2); short(16)
            out.writeBytes("data"); int(dataSize)
            // All-zero samples, which play as silence.
            out.write(ByteArray(dataSize))
        }
        return file
    }
}

/**
 * The host's audio device takes every write at once and reports it played. This one plays in
 * real time by the clock, from a 300 ms buffer, as a device does, so that playback lasts as long
 * as the media.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    /**
     * The AudioTrack this shadow stands for; its rate, channel count and play state drive the
     * figures below.
     */
    @RealObject
    private lateinit var track: AudioTrack
    /**
     * Frames taken in since the last flush.
     */
    private var writtenFrames = 0L
    private var playedFrames = 0L
    /**
     * -1 means no earlier reading, so the first call to played() only records the time.
     */
    private var lastCheck = -1L

    /**
     * While playing, adds elapsed ms times the sample rate over 1000, capped at the frames
     * written; at 8000 Hz, 50 ms adds 400 frames. Time spent paused is skipped because lastCheck
     * moves on anyway.
     */
    private fun played(): Long {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && lastCheck >= 0) {
            playedFrames = minOf(writtenFrames, playedFrames + (now - lastCheck) * track.sampleRate / 1000)
        }
        lastCheck = now
        return playedFrames
    }

    /**
     * The buffer holds 300 ms of frames, 2400 at 8000 Hz; with 1000 unplayed, 1400 frames or 2800
     * mono 16-bit bytes fit, and a larger write is cut to that. A full buffer gives 0.
     */
    private fun acceptedBytes(size: Int): Int {
        val frameSize = 2 * track.channelCount
        val space = track.sampleRate * 300L / 1000 - (writtenFrames - played())
        return minOf(size.toLong(), maxOf(0L, space) * frameSize).toInt()
    }

    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int {
        // Hands the base shadow only the bytes that fit and returns that count, so the caller
        // writes the rest later.
        val written = super.native_write_byte(data, offset, acceptedBytes(size), format, blocking)
        // Bytes become frames at two bytes a sample per channel.
        writtenFrames += written / (2 * track.channelCount)
        return written
    }

    @Implementation
    override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int {
        val written = super.native_write_native_bytes(data, position, acceptedBytes(size), format, blocking)
        writtenFrames += written / (2 * track.channelCount)
        return written
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = played().toInt()

    @Implementation
    override fun flush() {
        super.flush()
        writtenFrames = 0
        playedFrames = 0
    }
}
