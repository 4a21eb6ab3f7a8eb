package com.ixsafen.blazesdk.features.stories.players.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import app.stories.player.BackPressCallback
import app.stories.player.StoriesPlayerView
import storyplayer.StoryPlayerArgs

/**
 * The stories player's activity: shows one [StoriesPlayerView] ([p]) for the [StoryPlayerArgs] it
 * was started with (under [ARGS_KEY]); a back press closes it through [BackPressCallback].
 */
class StoriesPlayerActivity : FragmentActivity() {

    @JvmField
    var p: StoriesPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = checkNotNull(IntentCompat.getParcelableExtra(intent, ARGS_KEY, StoryPlayerArgs::class.java))
        val view = StoriesPlayerView(this, args, savedInstanceState, this, this)
        p = view
        setContentView(view)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    companion object {
        /** The key of the player's [StoryPlayerArgs] in its intent (as app-c's PlayerIntentHelper reads it). */
        const val ARGS_KEY = "StoriesPlayerActivityArgs"

        /** Opens the stories player on [args]. */
        @JvmStatic
        fun start(context: Context, args: StoryPlayerArgs) {
            val intent = Intent(context, StoriesPlayerActivity::class.java).putExtra(ARGS_KEY, args)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
