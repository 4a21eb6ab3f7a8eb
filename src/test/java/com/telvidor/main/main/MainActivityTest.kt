package com.telvidor.main.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.navigation.MainTab
import app.tabs.selectedTabState
import app.tabs.setSelectedTab
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.test.core.app.ApplicationProvider
import app.theme.AppColors
import app.matches.route.KnockoutsRoute
import app.matches.route.PoolsRoute
import app.navigation6.GameState
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.play.screens.GameViewModel
import melvario.Main
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import testing.pauseFrames
import play.PlayRoute
import kotlin.coroutines.ContinuationInterceptor
import androidx.lifecycle.ViewModelProvider
import app.main.MainNamState
import com.telvidor.main.main.screens.MainNamViewModel
import java.time.Duration
import testing.find
import testing.root
import datastore.PreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import menu.MainNamAction
import theme.ThemeMode

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    private fun intent(link: String?) =
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(link?.let(Uri::parse))

    private fun launch(link: String?): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent(link)).setup()

    private fun MainActivity.destination(): Any? = destination

    /**
     * Compose's main dispatcher outlives a test: one that ended with a dispatch queued waits for it
     * for good, so its frame is run here before the main looper's tasks. A loading screen's spinner
     * asks for frames for as long as it shows, and Robolectric runs each asked-for frame at once, so
     * idle() would run them until the load ends; frames come every 16 ms of the looper's clock here.
     */
    private fun settle() {
        pauseFrames()
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(AndroidUiDispatcher.Main[ContinuationInterceptor]) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        // Results of background work (the game screen's sign-in check) come back on the main looper.
        repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun startInjectsAndKeepsTheCreationExtrasUntilDestroyed() {
        val controller = launch(null)
        val activity = controller.get()
        assertNotNull(activity.urlProvider)
        assertNotNull(activity.analyticsTrackers)
        val holder = activity.getComponentManager().retainedStateHolder()
        assertNotNull(holder.creationExtras)
        assertNull(activity.destination())
        controller.destroy()
        assertNull(holder.creationExtras)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheHostsMainScreenUnderTheAppTheme() {
        val view = launch(null).get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // app/ui/host's theme provides the light palette, whose background fills the main screen.
        assertEquals(Color(AppColors.light.background.toULong()).toArgb(), bitmap.getPixel(view.width / 2, view.height / 2))
    }

    @Test
    fun theTabBarShowsTheTabsAndATapSelectsOne() {
        setSelectedTab(MainTab.Explore)
        val activity = launch(null).get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        // Explore, Matches, Team, Watch and Play; the first is selected.
        assertEquals(listOf(true, false, false, false, false), tabs.map { it.config[SemanticsProperties.Selected] })
        // The tap goes through the main view model's TabClickHandler, which selects the tab and shows
        // its screen (the Matches and Play screens' view models from the activity's factory).
        tabs[1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainTab.Matches, selectedTabState.value)
        tabs[4].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainTab.Play, selectedTabState.value)
    }

    @Test
    fun theHeadersMenuButtonOpensTheDrawerAndTheTeamsRowShowsTheTeamPage() {
        val activity = launch(null).get()
        settle()
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        fun click(text: String) = nodes().single {
            text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the drawer's animation frames; the view model drops an action that comes within
        // 300 ms of the last one it handled, so this also lets that time pass.
        fun waitFor(done: () -> Boolean): Boolean {
            repeat(20) { if (done()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            return done()
        }
        // The open drawer's sheet offers to dismiss it (material3's ModalNavigationDrawer).
        click("Menu")
        assertTrue(waitFor { nodes().any { it.config.contains(SemanticsActions.Dismiss) } })
        // The row goes to MainNamViewModel (TeamsClicked), whose team picker the drawer shows as its team page.
        waitFor { false }
        click("Teams")
        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        assertTrue(waitFor { (viewModel.state as MainNamState).isTeamPickerVisible })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickingDarkInTheMenuStoresItAndTheScreensDrawDark() {
        val activity = launch(null).get()
        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        fun pixel(activity: MainActivity): Int {
            repeat(10) { settle(); Thread.sleep(20) }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap.getPixel(view.width / 2, view.height / 2)
        }
        try {
            // The menu's theme row dispatches this action to the main view model.
            runBlocking { viewModel.handleMenuAction(MainNamAction.ThemeSelected(ThemeMode.DARK_THEME)) }
            assertEquals(ThemeMode.DARK_THEME, runBlocking { PreferencesStore(activity).themeMode.first() })
            val dark = Color(AppColors.dark.background.toULong()).toArgb()
            assertEquals(dark, pixel(activity))
            // The next start's menu shows the stored pick.
            val next = launch(null).get()
            pixel(next)
            assertEquals(ThemeMode.DARK_THEME, (ViewModelProvider(next)[MainNamViewModel::class.java].state as MainNamState).themeMode)
        } finally {
            runBlocking { viewModel.handleMenuAction(MainNamAction.ThemeSelected(ThemeMode.SYSTEM_THEME)) }
            settle() // the screens take the reset theme now, not on the next test's looper
        }
    }

    @Test
    fun deepLinksPickTheFirstDestination() {
        assertEquals(KnockoutsRoute(), launch("telvidor://matchesknockouts").get().destination())
        assertEquals(PoolsRoute(), launch("telvidor://matchespools").get().destination())
        assertEquals(PlayRoute("trivia"), launch("telvidor://play/trivia").get().destination())
        assertNull(launch("telvidor://play/unknown").get().destination())
        assertEquals(
            Main("https://www.tournamentsite.example/2027/en/webviews/bar-finder?webview=true&themeMode="),
            launch("telvidor://bar-finder").get().destination(),
        )
    }

    @Test
    fun aNewIntentReplacesTheDestination() {
        val controller = launch("telvidor://matchespools")
        controller.newIntent(intent("telvidor://play/fantasy"))
        assertEquals(PlayRoute("fantasy"), controller.get().destination())
        assertEquals(Uri.parse("telvidor://play/fantasy"), controller.get().intent.data)
    }

    @Test
    fun thePoolsLinkOpensTheMatchesTabsPoolsScreen() {
        val activity = launch("telvidor://matchespools").get()
        settle()
        assertEquals(MainTab.Matches, selectedTabState.value)
        assertNotNull(find(activity.viewModelStore, PoolsTabNamViewModel::class.java))
    }

    @Test
    fun aGameLinkOpensThePlayTabsGameScreenOnThatGame() {
        val activity = launch("telvidor://play/trivia").get()
        settle()
        assertEquals(MainTab.Play, selectedTabState.value)
        // The screen's view model has the game's address; on resuming it found no signed-in member.
        assertEquals(
            GameState(isLoading = true, error = null, isLoggedInUser = false, gameUrl = "https://games.example/trivia/?webview=true"),
            find(activity.viewModelStore, GameViewModel::class.java)!!.state,
        )
    }
}
