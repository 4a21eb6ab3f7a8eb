package com.ixsafen.blazesdk.ads.ima.exo_player

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ima.presenter.ImaPresenterBindingInflater
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding

/**
 * The kit's full-screen IMA ad presenter: its screen is the ad's player view
 * (`blaze_layout_activity_ima_presenter`), its arguments come under [ARGS_KEY]. The IMA service
 * itself is not rebuilt: the player that the host's IMA handler creates for it
 * (`ads.ima.analytics.ImaPlayerLoader`) is shown on [binding]'s player view.
 */
class ImaPresenterActivity : FragmentActivity() {

    lateinit var binding: BlazeLayoutActivityImaPresenterBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImaPresenterBindingInflater(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /** The intent extra that holds the presenter's arguments. */
        const val ARGS_KEY = "ima_presenter_activity_args"
    }
}
