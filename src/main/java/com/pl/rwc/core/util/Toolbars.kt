package com.pl.rwc.core.util

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.pl.rwc.core.extensions.setHomeEnabled
import com.pl.rwc.core.extensions.setup

/** Makes [toolbar] the activity's action bar with its up button, under the header's tournament [logo]. */
fun Fragment.configureToolbar(toolbar: Toolbar, logo: ImageView) {
    setup(toolbar)
    setHomeEnabled(true)
    logo.visibility = View.VISIBLE
}
