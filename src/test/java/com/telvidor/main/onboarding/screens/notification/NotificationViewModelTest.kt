/*
 * Drives the onboarding notification step as MainActivity's factory builds it. Before each test it
 * stores favourite team "1" and a permission count of 4, sets a minimum-version system property
 * and builds the activity. After each test it drains the looper and clears the property. The tests
 * cover the team lookup against the rugby API fake, the count reset and later update, the fallback
 * for an unknown team, and the event each answer emits. They also check whether that answer
 * records the prompt in the DataStore. handled waits out the action throttle before each dispatch,
 * and waitFor polls the looper until a condition holds.
 */
package com.telvidor.main.onboarding.screens.notification

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.ViewModelProvider
import app.actions.ViewModelEventDispatcher
import app.entity.TeamEntity
import app.onboarding.notification.ClickCallback
import app.onboarding.notification.IncreaseCountEvent
import app.onboarding.notification.NotificationSimpleEvent
import com.telvidor.main.app.PulseliveApplication
import com.telvidor.main.main.MainActivity
import datastore.DataStoreAccessor
import datastore.PreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding's notification step as MainActivity's factory builds it: it resets the stored
 * permission count, finds the favourite team among the event's teams, reads the minimum version
 * from remote config, and moves on by the user's answer.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @get:org.junit.Rule
    val rugbyApi = testing.LocalRugbyApi()

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Set before the activity is built, so the remote config that the app graph creates can
        // return it in forceUpdate.
        System.setProperty("remoteconfig.androidMinRequiredVersion", "3.1.0")
        // The count starts at 4 so that the reset to 0 on load can be seen.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("favorite_team", "1")
            .putInt("notification_permission", 4).commit()
        // Each test builds its own activity after the preferences are written, so the view model
        // it creates reads them.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("remoteconfig.androidMinRequiredVersion")
    }

    @Test
    fun opensWithTheFavouriteTeamAndCountsThePrompts() {
        val viewModel = ViewModelProvider(activity)[NotificationViewModel::class.java]
        // Loading ends only after the team list has been fetched and searched for the stored id.
        waitFor { !viewModel.state.isLoading }

        assertEquals("Fiji", viewModel.state.favouriteTeam.name)
        // The 4 stored in start reads 0 here, so loading reset it.
        assertEquals(0, permissionCount())
        val graph = (activity.application as PulseliveApplication).component
        assertEquals("3.1.0", graph.remoteConfig().forceUpdate.value!!.minRequiredVersion)

        // The stored count reaches 2 only after the dispatched work runs, so it is polled rather
        // than read at once.
        handled(viewModel, IncreaseCountEvent(2))
        waitFor { permissionCount() == 2 }
    }

    @Test
    fun aStoredTeamMissingFromTheEventsTeamsEndsLoadingWithTheDefault() {
        // Written before the view model exists, so "99" replaces "1" as the id it looks up.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("favorite_team", "99").commit()
        val viewModel = ViewModelProvider(activity)[NotificationViewModel::class.java]
        waitFor { !viewModel.state.isLoading }
        assertEquals(TeamEntity.DEFAULT, viewModel.state.favouriteTeam)
    }

    @Test
    fun askRecordsThePromptAndLaterDoesNot() {
        val viewModel = ViewModelProvider(activity)[NotificationViewModel::class.java]
        val events = mutableListOf<Any?>()
        // Unconfined runs the collector on the emitting thread, so each event lands in the list as
        // it is sent; the job is cancelled at the end.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events.add(it) } }

        // Later emits Main and never writes the prompt key, so the read returns null rather than
        // false.
        handled(viewModel, NotificationSimpleEvent.later)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf<Any?>(Main), events)
        assertNull(promptShown())

        // Robolectric runs Android 15, so the system's permission request is used.
        handled(viewModel, NotificationSimpleEvent.ask)
        // Ask emits RequestPermission as the second event and stores true under the prompt key.
        waitFor { events.size == 2 }
        assertEquals(RequestPermission, events[1])
        assertEquals(true, promptShown())
        assertFalse(viewModel.state.displayPre13NotificationDialog)
        collector.cancel()
    }

    /**
     * The step's buttons (ClickCallback) reach the view model through its bound `dispatch`
     * (ViewModelEventDispatcher, id 20): the confirm button moves on to the next step.
     */
    @Test
    fun buttonsReachTheViewModelThroughItsDispatcher() {
        val viewModel = ViewModelProvider(activity)[NotificationViewModel::class.java]
        val events = mutableListOf<Any?>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events.add(it) } }
        // A bound reference to the view model's dispatch(Object): Job, with id 20, as the screen
        // would pass it to its buttons.
        val dispatch = ViewModelEventDispatcher(1, viewModel, NotificationViewModel::class.java, "dispatch",
            "dispatch(Ljava/lang/Object;)Lkotlinx/coroutines/Job;", 0, 20)

        // Waits out the 300 ms throttle, with margin.
        Thread.sleep(320)
        ClickCallback(dispatch, 0).invoke()
        waitFor { events.isNotEmpty() }
        assertEquals(listOf<Any?>(NextStep), events)
        collector.cancel()
    }

    /** Actions closer than 300 ms to the last one are dropped, so each waits that long first. */
    private fun handled(viewModel: NotificationViewModel, action: app.onboarding.notification.NotificationEvent) {
        Thread.sleep(320)
        viewModel.dispatch(action)
    }

    /**
     * The default of -1 tells a missing key apart from a stored 0.
     */
    private fun permissionCount() =
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("notification_permission", -1)

    /**
     * Reads the DataStore's current snapshot once; the key is null until something writes it.
     */
    private fun promptShown(): Boolean? = runBlocking {
        DataStoreAccessor.getDataStore(PreferencesStore.dataStoreAccessor, activity).data.first()[
            booleanPreferencesKey("notification_prompt_shown")]
    }

    /**
     * Polls every 20 ms for up to 5 s and idles the main looper each time, so work posted to the
     * main thread runs; it then asserts the condition once more.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assert(condition())
    }
}
