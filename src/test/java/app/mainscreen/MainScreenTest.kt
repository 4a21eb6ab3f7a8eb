package app.mainscreen

import android.Manifest
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.navigation.MainTab
import app.tabs.setSelectedTab
import auth.B2cAuthenticator
import auth.recordSignIns
import com.telvidor.main.app.PulseliveApplication
import kotlinx.coroutines.runBlocking
import com.microsoft.identity.client.Prompt
import com.telvidor.main.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.pauseFrames
import testing.root
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The main screen's pages that its menu and tabs open, each on the view model the activity's factory builds. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    // Compose's main dispatcher outlives a test (see MainActivityTest.settle): its queued frame is run here.
    private fun frame() {
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(AndroidUiDispatcher.Main[ContinuationInterceptor]) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    private fun start() {
        setSelectedTab(MainTab.Explore)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        pauseFrames()
        frame()
        waitFor { false }
    }

    /** The screens' animations stop with the activity, so no frame stays queued for the next test. */
    @After
    fun finish() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        frame()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(): List<SemanticsNode> = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun shows(text: String) = nodes().any {
        text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
    }

    private fun click(text: String) = nodes().last {
        text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    // Runs animation frames and background results; view models drop an action within 300 ms of the last.
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(20) { if (done()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        return done()
    }

    @Test
    fun theMenusNotificationsRowOpensThePermissionScreenWhichAsksTheSystemAndCloses() {
        start()
        click("Menu")
        waitFor { false }
        click("Notifications")
        // The view model's effect closes the drawer and opens the screen in the tabs' navigation.
        waitFor { false }
        assertTrue(waitFor { shows("Stay up to date") })
        click("Allow notifications")
        assertTrue(waitFor { shadowOf(activity).lastRequestedPermission != null })
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        waitFor { false }
        click("Maybe later")
        assertTrue(waitFor { !shows("Stay up to date") })
    }

    @Test
    fun theExploreAndWatchTabsProfileButtonsSignAGuestIn() {
        start()
        val (_, requests) = recordSignIns(activity.application)
        click("My account")
        assertTrue(waitFor { requests.size == 1 })
        nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }[3].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { false }
        click("My account")
        assertTrue(waitFor { requests.size == 2 })
        assertEquals(listOf(Prompt.LOGIN, Prompt.LOGIN), requests.map { it.prompt })
        assertFalse(requests.any { it.activity != activity })
    }

    @Test
    fun aSignInFromTheMenuShowsTheAccountRowsAndLoggingOutTheLogInRow() {
        start()
        fun row(text: String) = nodes().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        click("Menu")
        waitFor { false }
        click("Log in")
        // The sign-in client answers on the main thread; the menu opened again reads the account.
        waitFor { false }
        click("Close")
        waitFor { false }
        click("Menu")
        assertTrue(waitFor { row("My account") && row("Log out") && !row("Log in") })
        click("Log out")
        waitFor { false }
        val dialog = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        dialog.last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Log out" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { false }
        click("Menu")
        assertTrue(waitFor { row("Log in") && !row("My account") })
        // The sign-out keeps the stored id token (only the access token goes): the process's token store is emptied for the next tests.
        runBlocking { ((activity.application as PulseliveApplication).component.ssoUserRepository() as B2cAuthenticator).authStore.fetchPolicy("") }
    }
}
