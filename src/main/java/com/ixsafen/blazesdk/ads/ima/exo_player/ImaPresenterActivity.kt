package com.ixsafen.blazesdk.ads.ima.exo_player

import ads.ima.analytics.ImaAdsSession
import ads.ima.analytics.ImaPlayerLoader
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ima.ImaPresenterArgs
import app.ima.presenter.ImaPresenterBindingInflater
import app.ima.presenter.lifecycleRepeatCoroutine
import app.ima.presenter.presenterStartCoroutine
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding
import externalcontent.BlazeExternalContentToShow
import kotlinx.coroutines.launch
import player.PlayerParams

/**
 * The kit's full-screen IMA ad presenter: its screen is the ad's player view
 * (`blaze_layout_activity_ima_presenter`), its arguments ([ImaPresenterArgs], the ad placed on a
 * player's item) come under [ARGS_KEY]. Its session ([p]) loads the ad's player through the host's
 * IMA handler (`ads.ima.analytics.ImaPlayerLoader`), which shows the ad on [binding]'s player view;
 * while started, the session's ad events and errors are collected, and the end of the ad break or
 * an error closes it.
 */
class ImaPresenterActivity : FragmentActivity() {

    lateinit var binding: BlazeLayoutActivityImaPresenterBinding
        private set

    val p: Lazy<ImaAdsSession> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImaPresenterBindingInflater(layoutInflater)
        setContentView(binding.root)
        p.value.contentToShow = IntentCompat.getParcelableExtra(intent, ARGS_KEY, ImaPresenterArgs::class.java)?.content
        lifecycleScope.launch { lifecycleRepeatCoroutine() }
        lifecycleScope.launch { presenterStartCoroutine() }
    }

    /** Loads the ad's player for the player view. */
    suspend fun i() {
        ImaPlayerLoader(p.value, this, PlayerParams(binding.blazeImaPlayerView)).load()
    }

    companion object {
        /** The intent extra that holds the presenter's arguments. */
        const val ARGS_KEY = "ima_presenter_activity_args"

        /** Opens the presenter on [content], the ad placed on a player's item. */
        fun intent(context: Context, content: BlazeExternalContentToShow): Intent =
            Intent(context, ImaPresenterActivity::class.java).putExtra(ARGS_KEY, ImaPresenterArgs(content))
    }
}
