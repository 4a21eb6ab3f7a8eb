package app.refresh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import mvi.MviViewModel
import myteam.MyTeamState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import testing.FavouriteTeam
import testing.LocalCms
import testing.find
import testing.root

/** The Team tab from the main activity: the stored favourite team's page and its tickets; a team picked on the tab's teams page replaces it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamTabTest {
    @get:Rule
    val cms = LocalCms()

    @get:Rule
    val team = FavouriteTeam()

    @Test
    fun theTeamTabShowsTheStoredFavouriteAndAPickedTeamReplacesIt() {
        val website = team.server.url("/site").toString().trimEnd('/')
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("WEBSITE", website).commit()
        val activity = team.launch()
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun click(text: String) = nodes().last { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Compose places a changed screen when its view draws.
        fun waitFor(done: () -> Boolean) = repeat(50) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        }
        nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }[2].config[SemanticsActions.OnClick].action!!.invoke()
        val type = Class.forName("com.telvidor.main.team.screens.MyTeamViewModel")
        val model = { (find(activity.viewModelStore, type) as MviViewModel<*, *, *>?)?.currentState as MyTeamState? }
        // Fiji's page (its latest page first), over the teams of the rugby API to pick from.
        waitFor { model()?.team?.name == "Fiji" && "Choose your favourite team" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Fiji", "My team", "Choose your favourite team")))
        assertEquals(listOf("Fiji", "Wales"), model()!!.widgetList.map { it.name })
        // Its Tickets button (the menu's row comes later) opens the main menu's tickets page of the WEBSITE setting (Prod, the device's language).
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Tickets" } }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("$website/2027/en/tickets", shadowOf(activity).nextStartedActivity.dataString)
        click("Choose your favourite team")
        waitFor { "Wales" in texts() }
        Thread.sleep(310) // the view model drops an action within 300 ms of the last
        click("Wales")
        waitFor { model()!!.team.name == "Wales" }
        assertEquals("2", activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("favorite_team", null))
    }
}
