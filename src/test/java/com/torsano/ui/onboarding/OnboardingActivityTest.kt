/*
 * Checks that OnboardingActivity's start button shows a dark gray background with white text and
 * that tapping it finishes the activity.
 */
package com.torsano.ui.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import oi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @Test
    fun theThemedStartButtonEndsTheOnboarding() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val start = activity.findViewById<TextView>(R.id.storyteller_onboarding_start_btn)
        // The cast needs the background to be a plain ColorDrawable; any other drawable type
        // throws ClassCastException here.
        assertEquals(Color.DKGRAY, (start.background as ColorDrawable).color)
        assertEquals(Color.WHITE, start.currentTextColor)
        // Asserted before the click, so the later isFinishing can only come from the tap.
        assertFalse(activity.isFinishing)

        start.performClick()

        assertTrue(activity.isFinishing)
    }
}
