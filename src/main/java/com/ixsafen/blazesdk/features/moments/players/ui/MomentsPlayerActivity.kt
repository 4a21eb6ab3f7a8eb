package com.ixsafen.blazesdk.features.moments.players.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import app.moments.MomentsFragment
import app.moments.MomentsPlayerArgs
import app.moments.PlayerLayoutInflater

/**
 * The moments player's activity: shows one [MomentsFragment] for the [MomentsPlayerArgs] it was
 * started with (under [MomentsFragment.ARGS_KEY]).
 */
class MomentsPlayerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PlayerLayoutInflater(layoutInflater).root)
        if (savedInstanceState == null) {
            val args = checkNotNull(
                IntentCompat.getParcelableExtra(intent, MomentsFragment.ARGS_KEY, MomentsPlayerArgs::class.java)
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MomentsFragment.newInstance(args))
                .commitNow()
        }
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
