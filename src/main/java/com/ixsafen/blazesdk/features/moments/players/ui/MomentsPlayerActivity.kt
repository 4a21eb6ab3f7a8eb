package com.ixsafen.blazesdk.features.moments.players.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import app.playback.BasePlaybackActivity
import events.StoriesEventType
import app.moments.MomentsFragment
import app.moments.MomentsPlayerArgs
import app.moments.PlayerLayoutInflater

/**
 * The moments player's activity: shows one [MomentsFragment] for the [MomentsPlayerArgs] it was
 * started with (under [MomentsFragment.ARGS_KEY]), in the players' layout ([PlayerLayoutInflater]).
 */
class MomentsPlayerActivity : BasePlaybackActivity(PlayerLayoutInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = checkNotNull(
                IntentCompat.getParcelableExtra(intent, MomentsFragment.ARGS_KEY, MomentsPlayerArgs::class.java)
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MomentsFragment.newInstance(args))
                .commitNow()
        }
    }

    /** The kit's request to close the moments player closes it. */
    override fun handlePlayerEvent(event: StoriesEventType): Boolean {
        if (event != StoriesEventType.DISMISS_MOMENTS_PLAYER) return false
        finish()
        return true
    }

    companion object {
        /** Opens the moments player on [args]. */
        @JvmStatic
        fun launch(context: Context, args: MomentsPlayerArgs) {
            val intent = Intent(context, MomentsPlayerActivity::class.java).putExtra(MomentsFragment.ARGS_KEY, args)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
