package app.playback

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.player.BaseMomentsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class RecordingPlayerViewModel : BaseMomentsViewModel() {
    val events = mutableListOf<String>()

    override fun onForcedPause(isForcedPause: Boolean) {
        super.onForcedPause(isForcedPause)
        events += "pause $isForcedPause"
    }

    override fun onForcedPlay(isForcedPlay: Boolean) {
        super.onForcedPlay(isForcedPlay)
        events += "play $isForcedPlay"
    }
}

private class TestPlayerView(context: Context, owner: LifecycleOwner, store: ViewModelStoreOwner) :
    MomentsFragmentDelegate(context, owner, store)

@RunWith(RobolectricTestRunner::class)
class PlayerBroadcastReceiversTest {

    private fun send(activity: ComponentActivity, action: String) {
        activity.sendBroadcast(Intent(action).setPackage(activity.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hostPausesAndResumesTheRunningPlayerUntilItCloses() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val player = TestPlayerView(activity, activity, activity)
        player.initViewModel(RecordingPlayerViewModel::class.java, "entry-1")
        val viewModel = player.viewModel as RecordingPlayerViewModel

        send(activity, "force_pause_running_player")
        send(activity, "force_pause_running_player")
        send(activity, "force_resume_running_player")
        // A second pause changes nothing, so it is not a forced (steady) pause.
        assertEquals(listOf("pause true", "pause false", "play true"), viewModel.events)

        controller.pause().stop().destroy()
        send(activity, "force_pause_running_player")
        assertEquals(3, viewModel.events.size)
    }
}
