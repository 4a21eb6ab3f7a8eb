/*
 * Plays generated media through two players under Robolectric, with RealTimeAudioTrack registered
 * as a shadow and a TemporaryFolder holding the files. writeRelease writes a four-second silent
 * WAV and a SMIL document naming it. The first test serves video JSON whose onDemandUrl is that
 * SMIL file, opens it through VideoNavigator and PlatformVideoActivity, then checks the media id,
 * the buffering spinner and the total time. The second serves the WAV bytes to
 * Rwc23FullVideoPlayerActivity and checks duration, start position, the picture-in-picture action,
 * closing, the handed-back position and a launch without an address. runUntil mixes looper time
 * with real sleeps while playback progresses on other threads.
 */
package com.pl.rwc.video.platform

import com.pl.rwc.video.platform.player.VideoPlayerFragment
import testing.shows
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calbeto.adk.RealTimeAudioTrack
import com.pl.rwc.Rwc23FullVideoPlayerActivity
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.video.platform.player.VideoPlayerControlsLayout
import com.pl.rwc.videos.VideoNavigator
import com.telvidor.main.R
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.robolectric.shadows.ShadowToast
import playback.VideoPlayerHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testing.RwcApiTest
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A video tapped in a team's or player's profile (VideoNavigator) opens the platform video
 * player, which loads the video from the content API and plays its release through the player kit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class PlatformVideoActivityTest : RwcApiTest() {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Runs at most 1000 rounds of 10 ms looper time plus 10 ms sleep, about 10 s. It returns
     * quietly on timeout, leaving the next assertion to report the failure.
     */
    private fun runUntil(condition: () -> Boolean) {
        var steps = 0
        while (!condition() && steps++ < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Sends only ACTION_DOWN at (1, 1) with no matching up event; the test relies on that down
     * event alone toggling the controls.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A release (a SMIL document) naming a four-second WAV file of silence. */
    private fun writeRelease(): File {
        val media = File(folder.root, "tone.wav")
        // 8000 samples per second × 2 bytes per 16-bit mono sample × 4 seconds = 64000 bytes of
        // sample data.
        val dataSize = 8000 * 2 * 4
        RandomAccessFile(media, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            // The RIFF size is 36 + dataSize: 4 bytes of "WAVE", 24 bytes of fmt chunk with its
            // header, and 8 bytes of data chunk header.
            out.writeBytes("RIFF"); int(36 + dataSize); out.writeBytes("WAVE")
            // Format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2, 16
            // bits per sample.
            out.writeBytes("fmt "); int(16); short(1); short(1); int(8000); int(16000); short(2); short(16)
            out.writeBytes("data"); int(dataSize)
            // All-zero 16-bit samples are silence.
            out.write(ByteArray(dataSize))
        }
        return File(folder.root, "release.smil").apply {
            writeText("""<smil xmlns="http://www.w3.org/2005/SMIL21/Language"><head/><body><seq>""" +
                """<video src="${media.toURI()}" title="tone" type="video/mp4"/></seq></body></smil>""")
        }
    }

    @Test
    fun `a tapped video opens the player, which plays the release the content API names`() {
        val release = writeRelease().toURI().toString()
        server.enqueue(MockResponse().setBody("""{"id":5,"title":"Highlights","onDemandUrl":"$release","related":[]}"""))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoNavigator().openVideo(host, Video(5, "Highlights", null, 4))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PlatformVideoActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(PlatformVideoActivity::class.java, intent).setup()
        val activity = controller.get()
        val controls = activity.requireViewById<VideoPlayerControlsLayout>(R.id.videoPlayerControls)
        // Waits until the controls hold the media id, which must equal the release's URI string.
        runUntil { controls.mediaId != null }
        assertEquals("/content/telvidor/VIDEO/en/5", server.takeRequest().path)
        assertEquals(release, controls.mediaId)
        assertTrue(activity.shows<VideoPlayerFragment>())

        // Once the release plays the buffering spinner goes, and the controls, when tapped into
        // view, show its length.
        val buffering = activity.requireViewById<View>(R.id.pbBuffering)
        runUntil { buffering.visibility == View.GONE }
        assertEquals(View.GONE, buffering.visibility)
        val container = activity.requireViewById<View>(R.id.videoPlayerControlsContainer)
        // Each tap toggles the container, so a visible container is hidden first; the following
        // tap then has to make it visible.
        if (container.visibility == View.VISIBLE) tap(controls)
        tap(controls)
        assertEquals(View.VISIBLE, container.visibility)
        // 4000 ms of audio shown as minutes and seconds.
        assertEquals("0:04", activity.requireViewById<TextView>(R.id.txtTotalVideoTime).text.toString())

        // Runs the teardown callbacks and the tasks they queue before the test ends.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the full-screen player plays the video it is given from its position and hands the position back`() {
        writeRelease()
        // writeRelease is called for the WAV file it creates; the server serves those bytes as the
        // response to the video URL.
        server.enqueue(MockResponse().setBody(Buffer().write(File(folder.root, "tone.wav").readBytes())))
        // The match centre's video opens it with the video's address and the position reached.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), Rwc23FullVideoPlayerActivity::class.java)
            .putExtra("VIDEO_URL", server.url("/tone.wav").toString())
            .putExtra("CURRENT_POSITION", 1000L)
        val controller = Robolectric.buildActivity(Rwc23FullVideoPlayerActivity::class.java, intent).setup()
        // The player is read from the companion right after setup and watched while it loads.
        val player = Rwc23FullVideoPlayerActivity.pipPlayer
        // 4000 ms is the WAV's 64000 data bytes at 16000 bytes per second.
        runUntil { player.duration == 4000L }
        assertEquals("/tone.wav", server.takeRequest().path)
        assertEquals(4000L, player.duration)
        // The intent's CURRENT_POSITION of 1000 ms is the start, so the position is at least that.
        assertTrue(player.currentPosition >= 1000L)
        // Paused, the picture-in-picture window's play/pause action plays it again.
        player.pause()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Sending the PIP_ACTION_PAUSE broadcast while the player is paused must leave it set to
        // play.
        app.sendBroadcast(Intent(app, Rwc23FullVideoPlayerActivity.PipActionsReceiver::class.java).setAction("PIP_ACTION_PAUSE"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playWhenReady)

        controller.get().requireViewById<View>(R.id.closeButton).performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // After destroy, VideoPlayerHost.position holds a position no earlier than the 1000 ms
        // start.
        assertTrue(VideoPlayerHost.position >= 1000L)

        // With no address it says the video is unavailable and closes.
        val empty = Robolectric.buildActivity(Rwc23FullVideoPlayerActivity::class.java).setup().get()
        assertEquals("This video is unavailable", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }
}
