package com.pl.rwc.greatestxv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.greatestxv.pitch.filters.GreatestXVFilterView
import com.telvidor.main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GreatestXVFilterViewTest {

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the filter lists all countries first, reports the picked country and the player to add`() {
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        val filter = GreatestXVFilterView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(filter, ViewGroup.LayoutParams(480, 800)) })
        filter.setCountries(listOf(R.string.rwc_greatestxv_get_started, R.string.rwc_greatestxv_close, R.string.rwc_greatestxv_close))
        var country: Int? = -1
        filter.countrySelected = { country = it }
        val spinner = filter.findViewById<AppCompatSpinner>(GreatestXVIds.spinnerCountry)
        assertEquals(listOf("All countries", "Close", "Get started"), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })

        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.rwc_greatestxv_close, country)

        var added: Player? = null
        filter.onPlayerAddClick = { added = it }
        val player = Player("7", "Open Side", null, null)
        filter.setPlayers(listOf(player))
        val list = filter.findViewById<RecyclerView>(GreatestXVIds.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(0).findViewById<View>(GreatestXVIds.btnPlayerAdd).performClick()
        assertEquals(player, added)
    }
}
