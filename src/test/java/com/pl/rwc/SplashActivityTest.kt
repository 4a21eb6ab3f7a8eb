/*
 * Starts SplashActivity under Robolectric, advances the main looper by two seconds of simulated
 * time so any delayed start can run, and reads the class of the next activity it started. The
 * onboarding store of the app-wide core component decides the target, and the second test pauses
 * the splash before the delay ends.
 */
package com.pl.rwc

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.onboarding.master.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun `a first start opens the on-boarding, a later one the main module`() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs every main-looper task due within the next two simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component?.className)

        // Sets the flag on the store held by the application's core component, so the next splash
        // built in this test reads it.
        CoreApplication.coreComponent(ApplicationProvider.getApplicationContext()).onBoardingStore().isCompleted = true
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(later.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun `leaving the splash before its time opens nothing`() {
        // Paused right after setup, before the two seconds pass.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A null next activity means nothing was started after the pause.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
