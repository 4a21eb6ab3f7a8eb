package com.pl.rwc.predictor

import android.os.Looper
import com.pl.rwc.core.view.RwcButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.RadioButton
import androidx.navigation.findNavController
import com.telvidor.main.predictor.R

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

    @Test
    fun `Get started opens the stage host on the pools stage, and back from the pools returns to the landing`() {
        val activity = Robolectric.buildActivity(PredictorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.requireViewById<RwcButton>(PredictorIds.btnGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(PredictorHelper.stageView(activity))
        assertEquals(R.id.id_predictor_pools, activity.findNavController(R.id.containerStages).currentDestination?.id)
        assertTrue(activity.requireViewById<RadioButton>(PredictorIds.btnPools).isChecked)
        assertFalse(activity.requireViewById<RadioButton>(PredictorIds.btnQF).isEnabled)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(PredictorHelper.stageView(activity))
        assertEquals(R.id.predictorLandingFragment, activity.findNavController(R.id.containerMain).currentDestination?.id)
    }
}
