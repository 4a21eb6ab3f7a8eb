/*
 * Opens the main activity under Robolectric and goes from the more menu to the settings screen. It
 * checks that the settings list has four rows, that the first row shows the favourite team prompt,
 * and that switching off the toggle in row 1 leaves the toggle in row 3 unchecked.
 */
package com.pl.rwc.main.settings

import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.main.moremenu.MoreMenuFragment
import com.pl.rwc.main.moremenu.MoreMenuPresenter
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun `settings open from the more menu, and general notifications off turns team ones off`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        val more = host.childFragmentManager.primaryNavigationFragment as MoreMenuFragment
        // The presenter is called directly with an entry whose key is SETTINGS. No row of the more
        // menu list is tapped, and the main looper is then idled so the queued navigation runs.
        more.presenter.onItemClicked(MoreMenuEntity(0, 0, MoreMenuPresenter.SETTINGS))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.navigation_settings, activity.navController.currentDestination?.id)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Robolectric does not lay out views by itself. A measure and a 4000-pixel-tall layout
        // give view holders to all four rows. Without them, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals(4, list.adapter?.itemCount)
        val team = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Choose your favourite team", team.requireViewById<TextView>(R.id.tvFavouriteTeamName).text.toString())

        list.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<CompoundButton>(R.id.toggle).performClick()
        list.measure(0, 0)
        // The height differs by one pixel from the first pass, so the list's bounds change and it
        // lays out again before row 3 is read.
        list.layout(0, 0, 1080, 4001)
        assertFalse(list.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<CompoundButton>(R.id.toggle).isChecked)
    }
}
