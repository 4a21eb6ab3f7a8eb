package com.pl.rwc.core.util

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import androidx.fragment.app.Fragment
import com.pl.rwc.core.extensions.setHomeEnabled
import com.pl.rwc.core.extensions.setup

/** Makes [toolbar] the activity's action bar with its up button, under the header's tournament [logo]. */
fun Fragment.configureToolbar(toolbar: Toolbar, logo: ImageView) {
    setup(toolbar)
    setHomeEnabled(true)
    logo.visibility = View.VISIBLE
}

/** The hosting activity, where it has an action bar to set. */
fun Fragment.appCompatActivity() = activity as? AppCompatActivity

/** Keeps the collapsing header's content below the status bar. */
fun CollapsingToolbarLayout.initialize() = ViewVisibility.applyStatusBarInset(this)
