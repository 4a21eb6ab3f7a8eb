package com.pl.rwc.main

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The older main screen's tabs, each with the rugby and CMS APIs served by [server]. */
abstract class MainTabTest {

    protected val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty("rwc.api.url", server.url("/").toString())
    }

    @After
    fun stopServer() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("rwc.api.url")
        server.shutdown()
    }

    /** Opens the main screen and selects [destination] in its bottom navigation. */
    protected fun openTab(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = destination
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, activity.navController.currentDestination?.id)
        return activity
    }
}
