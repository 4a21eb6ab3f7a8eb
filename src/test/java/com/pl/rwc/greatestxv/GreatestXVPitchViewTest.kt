package com.pl.rwc.greatestxv

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.greatestxv.model.GreatestXVTeam
import com.pl.rwc.greatestxv.pitch.GreatestXVPitchView
import com.telvidor.main.greatestxv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GreatestXVPitchViewTest {

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a picked player fills the slot of his position, the others show their position, and a tap reports it`() {
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        val pitch = GreatestXVPitchView(activity)
        val team = GreatestXVTeam(mapOf(10 to Player("1", "Fly Half", null, null, isCaptain = true)))
        pitch.assignPlayers(team)

        val flyHalf = pitch.findViewById<View>(GreatestXVIds.player10)
        assertEquals("Fly Half", flyHalf.findViewById<TextView>(GreatestXVIds.tvName).text.toString())
        assertEquals(View.VISIBLE, flyHalf.findViewById<View>(GreatestXVIds.imgCaptainIcon).visibility)
        val fullBack = pitch.findViewById<View>(GreatestXVIds.player15)
        assertEquals(View.GONE, fullBack.findViewById<View>(GreatestXVIds.tvName).visibility)
        assertEquals("Full-back", fullBack.findViewById<TextView>(GreatestXVIds.tvPositionLabel).text.toString())
        assertEquals(14, team.playersRequired)

        var tapped = 0
        pitch.onPlayerSelected = { tapped = it }
        fullBack.findViewById<View>(R.id.imgBackground).performClick()
        assertEquals(15, tapped)
    }
}
