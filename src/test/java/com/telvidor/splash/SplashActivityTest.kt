package com.telvidor.splash

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.exponea.ExponeaTracker
import app.firebase.FirebaseTracker
import app.tracking.EventTracker
import com.exponea.sdk.Exponea
import com.telvidor.main.app.PulseliveApplication
import com.telvidor.main.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun launch(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun startInjectsEnablesTrackersAndOpensMain() {
        val activity = launch()
        val app = activity.application as PulseliveApplication
        assertSame(app.analyticsProvider, activity.analyticsProvider)
        assertTrue((activity.analyticsProvider.n as FirebaseTracker).enabled)
        assertTrue((activity.analyticsProvider.p as ExponeaTracker).enabled)
        assertTrue((activity.analyticsProvider.q as EventTracker).enabled)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exponeaProjectFollowsTheEnvironment() {
        launch()
        assertEquals("PROD_PROJECT_TOKEN_PLACEHOLDER", Exponea.configuration!!.projectToken)
        assertEquals("RWC 2027", Exponea.configuration!!.defaultProperties["app_name"])

        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("environment_type", "Development").commit()
        launch()
        assertEquals("Token QA_API_TOKEN_PLACEHOLDER", Exponea.configuration!!.authorization)
        assertEquals("QA_PROJECT_TOKEN_PLACEHOLDER", Exponea.configuration!!.projectToken)
        assertEquals("RWC 2027-QA", Exponea.configuration!!.defaultProperties["app_name"])
    }
}
