/*
 * Checks MainActivity on its own, with no mock server. It covers the start destination and its
 * menu list, back handling on that screen, an incoming link handed to another app, and a dynamic
 * module that cannot be loaded. Each test builds and sets up a fresh activity through Robolectric,
 * then reads its navigation controller, its views or the shadow's record of started activities.
 */
package com.pl.rwc.main.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun `the more tab lists the menu's groups`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets the start destination's list be filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.moreMenuFragment, activity.navController.currentDestination?.id)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        // A 4000-pixel tall layout leaves room for all three group rows to be bound.
        list.layout(0, 0, 1080, 4000)
        assertEquals(3, list.adapter?.itemCount)
        val firstGroup = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tournament", firstGroup.requireViewById<TextView>(R.id.tvGroupTitle).text.toString())
    }

    @Test
    fun `back on the start screen closes the activity`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Nothing lies under the start destination on the back stack, so back finishes the
        // activity and leaves the current destination as it was.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(R.id.moreMenuFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun `a link of another scheme opens outside the app`() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setData(Uri.parse("https://www.tournament.example/2019/tickets"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // The link is not followed inside the app: the shadow records an ACTION_VIEW intent
        // carrying the same data, and the bottom bar stays on the more menu.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.tournament.example/2019/tickets", opened.dataString)
        assertEquals(R.id.moreMenuFragment, activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun `a module that the build lacks reports that loading failed`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The schedule module cannot be loaded here, so opening it starts no activity; the status
        // text reports the failure and the loading views are hidden.
        activity.moduleNavigator.openModule(DynamicModule.ScheduleModule, activity)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.requireViewById<TextView>(R.id.moduleStatusText).text.startsWith("Loading failed"))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.moduleLoadingGroup).visibility)
    }
}
