package com.pl.rwc.main

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.RwcApiTest

/** The older main screen's tabs, each with the rugby and CMS APIs served by [server]. */
abstract class MainTabTest : RwcApiTest() {

    /** Opens the main screen and selects [destination] in its bottom navigation. */
    protected fun openTab(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = destination
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, activity.navController.currentDestination?.id)
        return activity
    }
}
