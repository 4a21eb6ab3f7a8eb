package app.playback

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import content.show.PlayableItem
import content.show.PlayerPlaceholderModel
import org.junit.Assert.assertNotNull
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

    @Test
    fun theViewsFactoryBuildsTheMediaPlayerThatPlaysAVideoItem() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        BlazeSDK.application = activity.application
        val player = TestPlayerView(activity, activity, activity)
        player.initViewModel(RecordingPlayerViewModel::class.java, "entry-2")
        val viewModel = player.viewModel
        viewModel.playerFactory = player.videoManagerFactory
        val item = PlayableItem(
            itemId = "moment-1",
            itemType = Playable.PlayablePlaceholder(PlayerPlaceholderModel(false) {}),
            content = PlayableItem.Content.Video.Mp4("https://videos.invalid/moment-1.mp4", null, null, null),
        )

        viewModel.basePrepareMediaFor(item)

        assertNotNull(viewModel.player)
        val media = viewModel.player!!.player
        assertEquals("moment-1", media.currentMediaItem?.mediaId)
        viewModel.setMuted(true)
        assertEquals(0f, media.volume)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
