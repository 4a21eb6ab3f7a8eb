package com.pl.rwc.predictor

import android.os.Looper
import com.pl.rwc.core.view.RwcButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PredictorActivityTest {

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the predictor opens on its landing, with its toolbar as the action bar`() {
        val activity = Robolectric.buildActivity(PredictorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Get started", activity.requireViewById<RwcButton>(PredictorIds.btnGetStarted).textView.text.toString())
        assertNotNull(activity.supportActionBar)
        assertNull(PredictorHelper.stageView(activity))
    }
}
