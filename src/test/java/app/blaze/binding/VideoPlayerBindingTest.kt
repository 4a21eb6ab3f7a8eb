/*
 * Inflates the videos player page layout under Robolectric, binds it with VideoPlayerBinding, and
 * drives its seek bar with synthetic touches, recording what the scrub listeners receive. The bar
 * needs a duration, a position, a scrubber size and a real measure and layout before the touches,
 * because each touch's x is mapped onto the laid-out bar.
 */
package app.blaze.binding

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.TimeBar
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A videos player page as its adapter builds it: the layout inflated and bound, then scrubbed. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerBindingTest {

    @Test
    fun pageBindsAndItsSeekBarReportsTheScrubbedTimes() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val parent = FrameLayout(context)
        // The parent is passed with attachToRoot false. Layout params come from the FrameLayout,
        // but the inflated root comes back unattached, and bind must keep that same view as its
        // root.
        val root = LayoutInflater.from(context).inflate(R.layout.blaze_layout_videos_player_view_holder, parent, false)
        val binding = VideoPlayerBinding.bind(root)
        assertTrue(binding.root === root)

        val seekBar = binding.videosSeekBar
        seekBar.setDuration(10_000L)
        seekBar.setPosition(2_000L)
        // Laid out 220 px wide with a 20 px scrubber: the bar runs from x = 10 to x = 210.
        seekBar.setScrubberPlayingSize(20)
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY))
        seekBar.layout(0, 0, 220, 24)

        val events = mutableListOf<String>()
        seekBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) { events += "start $position" }
            override fun onScrubMove(timeBar: TimeBar, position: Long) { events += "move $position" }
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) { events += "stop $position $canceled" }
        })
        touch(seekBar, MotionEvent.ACTION_DOWN, 60f)
        touch(seekBar, MotionEvent.ACTION_MOVE, 160f)
        // A position the player reports while the user scrubs does not move the scrubber.
        seekBar.setPosition(3_000L)
        touch(seekBar, MotionEvent.ACTION_MOVE, 400f)
        touch(seekBar, MotionEvent.ACTION_UP, 400f)

        // Each x is mapped onto the 200 px bar that starts at x = 10. x = 60 gives 50/200 of 10
        // 000 ms, which is 2500. x = 160 gives 7500. x = 400 is past the end and clamps to 10000.
        // The 3000 set mid-scrub shows up in no event, and the up ends the scrub as not canceled.
        assertEquals(listOf("start 2500", "move 7500", "move 10000", "stop 10000 false"), events)
    }

    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        // The down time and the event time are both now. y = 12 is the middle of the 24 px bar,
        // and the meta state is 0.
        val event = MotionEvent.obtain(now, now, action, x, 12f, 0)
        view.onTouchEvent(event)
        // obtain takes the event from the MotionEvent pool, so recycle hands it back once the view
        // has handled it.
        event.recycle()
    }
}
