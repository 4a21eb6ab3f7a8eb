/*
 * Opens the Greatest XV flow under Robolectric and checks its landing screen. The title reads
 * Greatest XV with exactly one colour span, covering XV in aqua_marine, and a click on close
 * finishes the activity.
 */
package com.pl.rwc.greatestxv

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telvidor.main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GreatestXVActivityTest {

    /**
     * Runs work still posted to the main looper after each test, so work queued by the last click
     * is carried out.
     */
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the flow opens on its landing, whose close leaves it`() {
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val title = activity.requireViewById<TextView>(GreatestXVIds.tvGreatestXV)
        assertEquals("Greatest XV", title.text.toString())
        val spanned = title.text as Spanned
        // Collects every ForegroundColorSpan over the whole text. Exactly one is expected, and it
        // starts and ends around XV.
        val spans = spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals("XV", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString())
        assertEquals(ContextCompat.getColor(activity, R.color.aqua_marine), spans[0].foregroundColor)

        activity.requireViewById<View>(GreatestXVIds.btnClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
