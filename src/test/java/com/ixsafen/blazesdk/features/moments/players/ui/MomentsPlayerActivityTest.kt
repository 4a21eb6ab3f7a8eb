package com.ixsafen.blazesdk.features.moments.players.ui

import app.moments.MomentsFragment
import app.moments.MomentsPlayerArgs
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentsPlayerActivityTest {

    @Test
    fun launchShowsTheMomentsPlayerOnItsArgs() {
        val app = RuntimeEnvironment.getApplication()
        val args = MomentsPlayerArgs(
            null, "widget-1", "widget-1", "sport", null, EventStartTrigger.WIDGET,
            BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG, "m2",
        )
        MomentsPlayerActivity.launch(app, args)

        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MomentsPlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MomentsFragment
        assertEquals(args, fragment.momentsArguments)
        assertEquals(true, fragment.binding.viewPager.isAttachedToWindow)
    }
}
