package com.ixsafen.blazesdk.features.videos.players.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.blaze.ui.BackPressCallback
import app.blaze.ui.BlazeLayoutInflater
import app.blaze.ui.PlayerFragment
import app.videos.VideoPlayerConfig
import com.telvidor.main.R

/**
 * The videos player's activity: hosts one [PlayerFragment] ([p]) on the playlist it was started
 * with; a back press closes it through [BackPressCallback].
 */
internal class VideosPlayerActivity : FragmentActivity() {

    var p: PlayerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BlazeLayoutInflater(layoutInflater)
        binding.secondaryFrame.id = R.id.blaze_videosPlayerFragmentContainer
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        p = supportFragmentManager.findFragmentById(R.id.blaze_videosPlayerFragmentContainer) as? PlayerFragment
        if (p == null) {
            val fragment = PlayerFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(R.id.blaze_videosPlayerFragmentContainer, fragment)
                .commitNow()
            p = fragment
        }
    }

    companion object {
        /** Opens the player on the videos stored under [playlistId], at [videoId] when given, as [config] asks. */
        @JvmStatic
        fun start(context: Context, playlistId: String, videoId: String? = null, widgetId: String? = null, config: VideoPlayerConfig? = null) {
            val intent = Intent(context, VideosPlayerActivity::class.java)
                .putExtras(PlayerFragment.newInstance(playlistId, videoId, widgetId, config).requireArguments())
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the player as a widget asks: its feed's videos, at the video it names, in its style. */
        @JvmStatic
        fun start(context: Context, config: VideoPlayerConfig) =
            start(context, config.storyFeed, config.currentlyPlayedVideoId, config.currentlyPlayedStory, config)
    }
}
