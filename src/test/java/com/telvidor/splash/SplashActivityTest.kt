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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import testing.LocalRugbyApi
import testing.await
import testing.nodes
import testing.pauseFrames
import testing.runComposeDispatch

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:org.junit.Rule
    val rugbyApi = LocalRugbyApi()

    private val started = mutableListOf<ActivityController<SplashActivity>>()

    // Frames at 16 ms of the looper's clock (the onboarding's loading spinner asks for them without end),
    // and what an earlier test left on Compose's main dispatcher run.
    @Before
    fun frames() {
        pauseFrames()
        runComposeDispatch()
    }

    // Compose's main dispatcher outlives the test, and the looper's clock does not: the screens go, as Android's would.
    @After
    fun destroy() = started.forEach { it.destroy() }

    private fun launch(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().also { started += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    private fun texts(activity: SplashActivity) =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the looper's clock (the splash holds five seconds) until [text] shows, for up to ten seconds of real time. */
    private fun waitFor(activity: SplashActivity, text: String): Boolean {
        repeat(500) {
            if (text in texts(activity)) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return false
    }

    /** The activity that [activity] starts, once it does (the looper's clock run on, for up to ten seconds of real time). */
    private fun opened(activity: SplashActivity): String? {
        repeat(500) {
            shadowOf(activity).nextStartedActivity?.let { return it.component!!.className }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return null
    }

    // The steps' view models drop an action that comes within 300 ms of their last one.
    private fun click(activity: SplashActivity, text: String) {
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && (n.children + n).any { c ->
                text in c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aFirstStartGoesThroughTheOnboardingToTheMainScreenALaterOneStraightThere() {
        val settings = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
        val activity = launch()
        // No favourite team stored: after the splash, the onboarding's steps, the first with the local API's teams.
        assertTrue(texts(activity).toString(), waitFor(activity, "Wales"))
        assertTrue(activity.getString(R.string.onboarding_favourite_team_title) in texts(activity))
        click(activity, "Wales")
        click(activity, activity.getString(R.string.onboarding_favourite_team_confirm))
        assertEquals("2", settings.getString("favorite_team", null))
        assertTrue(waitFor(activity, activity.getString(R.string.rwc_onboarding_followed_title)))
        click(activity, activity.getString(R.string.rwc_onboarding_continue))
        assertTrue(waitFor(activity, activity.getString(R.string.onboarding_notifications_title)))
        assertNull(shadowOf(activity).nextStartedActivity)
        click(activity, activity.getString(R.string.onboarding_notifications_later))
        assertEquals(MainActivity::class.java.name, opened(activity))
        assertTrue(activity.isFinishing)

        // The favourite stored, the next start goes from the splash to the main screen.
        val next = launch()
        assertEquals(MainActivity::class.java.name, opened(next))
    }

    @Test
    fun startInjectsAndSwitchesTheTrackers() {
        val activity = launch()
        val app = activity.application as PulseliveApplication
        assertSame(app.analyticsProvider, activity.analyticsProvider)
        // Firebase's collection then follows the consent stored in the consent kit (none: off), which the splash's
        // view model applies once the kit answers (on the IO dispatcher).
        val firebase = activity.analyticsProvider.n as FirebaseTracker
        await { !firebase.enabled }
        assertFalse(firebase.enabled)
        assertTrue((activity.analyticsProvider.p as ExponeaTracker).enabled)
        assertTrue((activity.analyticsProvider.q as EventTracker).enabled)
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
