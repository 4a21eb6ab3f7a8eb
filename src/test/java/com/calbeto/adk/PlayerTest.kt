package com.calbeto.adk

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.calbeto.adk.player.event.api.data.MediaBufferCompleteEvent
import com.calbeto.adk.player.event.api.data.MediaBufferStartEvent
import com.calbeto.adk.player.event.api.data.MediaEndEvent
import com.calbeto.adk.player.event.api.data.MediaLoadStartEvent
import com.calbeto.adk.player.event.api.data.MediaPauseEvent
import com.calbeto.adk.player.event.api.data.MediaSeekCompleteEvent
import com.calbeto.adk.player.event.api.data.MediaStartEvent
import com.calbeto.adk.player.event.api.data.MediaUnPauseEvent
import com.calbeto.adk.player.event.api.data.PlayerEvent
import com.calbeto.adk.player.event.api.data.PlayerEventListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player as the older video screens use it: created on their container, listened to through
 * its event dispatcher, fed a release (a SMIL document naming a local WAV file that the test
 * writes) and driven through its media player control.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val events = CopyOnWriteArrayList<String>()
    private val errors = CopyOnWriteArrayList<PlayerError>()
    private lateinit var player: Player

    @Before
    fun createPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        player = Player(container)
        player.addErrorListener { errors.add(it) }
        listen(MediaLoadStartEvent.getType(), "load")
        listen(MediaStartEvent.getType(), "start")
        listen(MediaBufferStartEvent.getType(), "bufferStart")
        listen(MediaBufferCompleteEvent.getType(), "bufferComplete")
        listen(MediaPauseEvent.getType(), "pause")
        listen(MediaUnPauseEvent.getType(), "unpause")
        listen(MediaSeekCompleteEvent.getType(), "seekComplete")
        listen(MediaEndEvent.getType(), "end")
    }

    @After
    fun destroyPlayer() {
        player.lifecycle.destroy()
    }

    private fun <E : PlayerEvent<*>> listen(type: PlayerEvent.Type<PlayerEventListener<E>>, name: String) {
        player.asEventDispatcher().addEventListener(type, object : PlayerEventListener<E> {
            override fun onPlayerEvent(playerEvent: E) {
                events.add(name)
            }
        })
    }

    /** Runs the main looper in steps of 50 ms of clock time until the event has come. */
    private fun awaitEvent(name: String, maxSteps: Int = 400) {
        var steps = 0
        while (!events.contains(name) && steps++ < maxSteps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("no $name event; events $events, errors ${errors.map { it.message }}", events.contains(name))
    }

    @Test
    fun playsALocalReleaseThroughPauseSeekAndEnd() {
        val media = writeWav(File(folder.root, "tone.wav"), seconds = 3)
        val release = File(folder.root, "release.smil")
        release.writeText(
            """<smil xmlns="http://www.w3.org/2005/SMIL21/Language"><head/><body><seq>""" +
                """<video src="${media.toURI()}" title="tone" type="video/mp4"/></seq></body></smil>""",
        )

        player.playReleaseUrl(release.toURI().toURL())
        awaitEvent("load")
        awaitEvent("start")

        val control = player.asMediaPlayerControl()
        control.pause()
        awaitEvent("pause")
        control.start()
        awaitEvent("unpause")
        control.seekTo(2000)
        awaitEvent("seekComplete")
        awaitEvent("end")
        assertTrue("buffering reported: $events", events.contains("bufferStart") || events.contains("bufferComplete"))
    }

    /** Writes a mono 16-bit 8 kHz WAV file of silence. */
    private fun writeWav(file: File, seconds: Int): File {
        val sampleRate = 8000
        val dataSize = sampleRate * 2 * seconds
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.writeBytes("RIFF"); int(36 + dataSize); out.writeBytes("WAVE")
            out.writeBytes("fmt "); int(16); short(1); short(1); int(sampleRate); int(sampleRate * 2); short(2); short(16)
            out.writeBytes("data"); int(dataSize)
            out.write(ByteArray(dataSize))
        }
        return file
    }
}
