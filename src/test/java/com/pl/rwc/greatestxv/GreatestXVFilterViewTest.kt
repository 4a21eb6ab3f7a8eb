/*
 * Builds a GreatestXVFilterView inside the flow's activity and checks its country spinner. Three
 * string ids, one of them repeated, give All countries first and then the two distinct names in
 * alphabetical order. Picking a row reports that row's string id through countrySelected.
 */
package com.pl.rwc.greatestxv

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSpinner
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
    fun `the filter lists all countries first and reports the picked country`() {
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        val filter = GreatestXVFilterView(activity)
        // A 480 by 800 frame, set as the activity's content, gives the filter a size.
        activity.setContentView(FrameLayout(activity).apply { addView(filter, ViewGroup.LayoutParams(480, 800)) })
        filter.setCountries(listOf(R.string.rwc_greatestxv_get_started, R.string.rwc_greatestxv_close, R.string.rwc_greatestxv_close))
        // Starts at -1, so a callback that never fires, or one that reports null, can be told
        // apart from the expected id.
        var country: Int? = -1
        filter.countrySelected = { country = it }
        val spinner = filter.findViewById<AppCompatSpinner>(GreatestXVIds.spinnerCountry)
        assertEquals(listOf("All countries", "Close", "Get started"), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })

        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.rwc_greatestxv_close, country)
    }
}
