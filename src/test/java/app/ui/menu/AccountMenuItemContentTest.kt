package app.ui.menu

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.actions.ViewModelEventDispatcher
import app.main.LoginClicked
import app.main.MainNamState
import app.navigation7.Destination
import app.team.TeamUiEntity
import config.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ThemeMode
import testing.root

/** The More menu's account row: logged out it offers Log in, and its click sends the login action. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuItemContentTest {

    @Test
    fun loggedOutRowShowsLogInAndSendsLoginClicked() {
        val state = MainNamState(
            isLoading = false, error = null, widgetDataList = emptyList(), teams = emptyList(),
            hasFavouriteTeam = null, favoriteTeam = TeamUiEntity.DEFAULT, showMenu = Destination.MAIN_MENU,
            isLogged = false, showEnvironmentsDialog = false, currentEnvironment = Environment.Prod,
            selectedEnvironment = null, showForceToUpdateDialog = false, showMyTeamsTab = true,
            showPlayTab = true, theme = ThemeMode.SYSTEM_THEME,
        )
        val sent = MutableVector<Any?>()
        val dispatcher = ViewModelEventDispatcher(1, sent, MutableVector::class.java, "add", "add(Ljava/lang/Object;)Z", 0, 21)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyColumn {
                item { AccountMenuItemContent(state, dispatcher, activity, 0).invoke(this, currentComposer, 0) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        assertEquals(listOf("Log in"), nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(LoginClicked(activity)), sent.asMutableList())
    }
}
