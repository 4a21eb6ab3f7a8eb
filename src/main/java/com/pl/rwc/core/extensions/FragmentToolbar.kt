package com.pl.rwc.core.extensions

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** Sets up a screen's toolbar and the status bar above it. */
object FragmentToolbar {

    @JvmStatic
    fun setup(fragment: Fragment, toolbar: Toolbar) = fragment.setup(toolbar)

    /** Shows the action bar's up button where [backEnabled]. */
    @JvmStatic
    fun setup(fragment: Fragment, backEnabled: Boolean) = fragment.setHomeEnabled(backEnabled)

    /** Shows or hides the action bar's up button. */
    @JvmStatic
    fun setHomeEnabled(fragment: Fragment, enabled: Boolean) = fragment.setHomeEnabled(enabled)

    /** A transparent status bar lets the screen's header show behind it. */
    @JvmStatic
    fun setTransparentStatus(fragment: Fragment, transparent: Boolean) {
        if (transparent) fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    /** Shows or hides the action bar's up button. */
    fun setToolbarEnabled(fragment: Fragment, enabled: Boolean) = fragment.setHomeEnabled(enabled)

    /** The hosting activity, where it has an action bar to set. */
    fun appCompatActivity(fragment: Fragment) = fragment.activity as? AppCompatActivity

    /** Makes [toolbar] the hosting activity's action bar. */
    fun attachToolbar(fragment: Fragment, toolbar: Toolbar) = fragment.setup(toolbar)

    /** Makes [toolbar] the hosting activity's action bar. */
    fun setToolbar(fragment: Fragment, toolbar: Toolbar) = fragment.setup(toolbar)

    /** The hosting activity, where it has an action bar to set. */
    fun getActivityCompat(fragment: Fragment) = appCompatActivity(fragment)
}
