/*
 * Sets up the galleries screen and, when launched with a gallery id, moves straight to that
 * gallery's landing screen through the navigation controller of the main container.
 */
package com.pl.rwc.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.telvidor.main.gallery.R

class GalleriesActivity : AppCompatActivity() {

    private fun navigateToLanding() {
        // -1 marks a missing extra, so an id of 0 or more triggers the jump and a negative id
        // leaves the start destination showing.
        val galleryId = intent.getLongExtra("id", -1)
        if (galleryId > -1) {
            Navigation.findNavController(this, R.id.containerMain)
                .navigate(
                    R.id.action_to_galleriesLandingFragment, bundleOf("id" to galleryId)
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_galleries)
        // Skipped on recreation because the navigation controller restores its own state, so
        // navigating again would add a second landing screen.
        if (savedInstanceState == null) navigateToLanding()
    }
}
