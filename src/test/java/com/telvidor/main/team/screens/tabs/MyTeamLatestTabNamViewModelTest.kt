/*
 * Gets the Team tab's latest view model from MainActivity's factory and checks what it loads. One
 * mock rugby API reply is queued, listing event e7 with one team, and the environment property is
 * set to e7. After the activity is built, the RUGBY_API setting is pointed at the mock server,
 * before the view model is created. The test polls the main looper for up to 5 s until loading
 * ends. It then checks that there is no error, that the widgets are the team's entry followed by
 * the header type, and that one request was made.
 */
package com.telvidor.main.team.screens.tabs

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.telvidor.main.main.MainActivity
import myteamlatest.MyTeamLatestState
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import screen.ScreenType

/**
 * The Team tab's latest page as MainActivity's factory builds it: the event's teams from the rugby
 * API become its widgets, followed by its header; the list is fetched once.
 */
@RunWith(RobolectricTestRunner::class)
class MyTeamLatestTabNamViewModelTest {
    /**
     * Serves the CMS content that MainActivity's setup needs.
     */
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    /**
     * Drains the looper first, so pending work still sees the property and server, then clears
     * both.
     */
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(RemoteConfig.ENVIRONMENT_PROPERTY)
        server.shutdown()
    }

    @Test
    fun theEventsTeamsLoadAsThePagesWidgets() {
        server.enqueue(MockResponse().setBody("""{"event":{"id":"e7"},"teams":[{"id":"2","name":"Wales","abbreviation":"WAL"}]}"""))
        // Set before the activity is built, so remote config reports e7 as the event.
        System.setProperty(RemoteConfig.ENVIRONMENT_PROPERTY, "e7")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Written before the view model is created, so its fetch goes to the mock server.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("RUGBY_API", server.url("/api").toString()).commit()

        val viewModel = ViewModelProvider(activity)[MyTeamLatestTabNamViewModel::class.java]
        val deadline = System.currentTimeMillis() + 5000
        while ((viewModel.currentState as MyTeamLatestState).isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val state = viewModel.currentState as MyTeamLatestState
        assertNull(state.error)
        // Entries that are app.screen.Widget compare by title, and any other entry compares as
        // itself, which is how the trailing header type is matched.
        assertEquals(listOf("Wales", ScreenType.MyTeamTabFirst), state.widgets.map { (it as? app.screen.Widget)?.title ?: it })
        // One request means the team list was fetched once, not again for the header.
        assertEquals(1, server.requestCount)
    }
}
