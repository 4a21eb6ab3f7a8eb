package app.mainscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.main.MainNamState
import app.navigation7.Destination
import app.theme.ColorsLocal
import com.telvidor.main.R
import com.telvidor.main.main.screens.MainNamViewModel
import kotlinx.coroutines.launch
import menu.MainNamAction
import theme.ThemeMode

/**
 * The main screen's menu: a modal drawer around [content] whose sheet shows the page the main view
 * model's state names (menuType; the team picker shows the team page too), each row sending its
 * MainNamAction to [viewModel]. [drawerState] is the one app/main's EffectHandler closes. A page
 * other than the main one (the Team tab without a favourite team asks for the team page) opens the
 * drawer on it; a closed drawer goes back to the main page.
 */
@Composable
fun MainMenuDrawer(viewModel: MainNamViewModel, state: MainNamState, drawerState: DrawerState, content: @Composable () -> Unit) {
    val dispatch: (MainNamAction) -> Unit = { viewModel.dispatch(it) }
    val colors = ColorsLocal.local.current
    // The view model has no action that hides the logout dialog without signing out: cancelling
    // hides it here until the Log out row is tapped again.
    var logoutCancelled by remember { mutableStateOf(false) }
    LaunchedEffect(state.menuType) { if (state.menuType != Destination.MAIN_MENU) drawerState.open() }
    // An opened drawer reads the sign-in again (a sign-in or sign-out may have ended meanwhile).
    LaunchedEffect(drawerState.isClosed) {
        if (drawerState.isClosed) backToMainPage(state, dispatch) else viewModel.refresh()
    }
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                drawerContainerColor = Color(colors.background.toULong()),
                drawerContentColor = Color(colors.headerText.toULong()),
            ) {
                when {
                    state.isTeamPickerVisible || state.menuType == Destination.TEAM_MENU -> TeamPage(state, dispatch)
                    state.menuType == Destination.THEME_MENU -> ThemePage(state, dispatch)
                    else -> MainPage(state, dispatch) { logoutCancelled = false; dispatch(MainNamAction.LogoutClicked) }
                }
            }
        },
        drawerState = drawerState,
        content = content,
    )
    if (state.isThemeDialogVisible) {
        AlertDialog(
            onDismissRequest = { dispatch(MainNamAction.ThemeDialogDismissed) },
            confirmButton = { TextButton({ dispatch(MainNamAction.ThemeDialogDismissed) }) { Text(stringResource(R.string.ok)) } },
            title = { Text(stringResource(R.string.more_menu_app_theme)) },
            text = { Column { ThemeOptions(state, dispatch) } },
        )
    }
    if (state.isLogoutDialogVisible && !logoutCancelled) {
        AlertDialog(
            onDismissRequest = { logoutCancelled = true },
            confirmButton = { TextButton({ dispatch(MainNamAction.LogoutConfirmed) }) { Text(stringResource(R.string.more_menu_logout)) } },
            dismissButton = { TextButton({ logoutCancelled = true }) { Text(stringResource(R.string.more_menu_cancel)) } },
            text = { Text(stringResource(R.string.more_menu_logout_message)) },
        )
    }
}

/** The header over the tabs: its [title] in the middle, the button that opens the menu drawer at the start. */
@Composable
fun MainMenuHeader(drawerState: DrawerState, title: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        title()
        IconButton({ scope.launch { drawerState.open() } }, Modifier.align(Alignment.CenterStart)) {
            Icon(Icons.Filled.Menu, stringResource(R.string.more_menu_open))
        }
    }
}

/** A tab's screen under its bar, whose profile button ([onProfile]) signs in or opens the account. */
@Composable
fun ProfileTab(onProfile: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            IconButton(onProfile) { Icon(Icons.Filled.AccountCircle, stringResource(R.string.more_menu_my_account)) }
        }
        Box(Modifier.weight(1f)) { content() }
    }
}

/**
 * Hides the team picker, else goes back to the main page: one action, as the view model drops an
 * action that comes within 300 ms of the last one it handled.
 */
private fun backToMainPage(state: MainNamState, dispatch: (MainNamAction) -> Unit) {
    if (state.isTeamPickerVisible) {
        dispatch(MainNamAction.TeamPickerDismissed)
    } else if (state.menuType != Destination.MAIN_MENU) {
        dispatch(MainNamAction.MenuTypeSelected(Destination.MAIN_MENU))
    }
}

@Composable
private fun MenuRow(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp))
}

/** A page's title with the button back to the main page. */
@Composable
private fun PageTitle(title: String, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.rwc_onboarding_back)) }
        Text(title)
    }
}

/** The main page: the rows MainNamViewModel.handleMenuAction carries out; the account rows follow the sign-in. */
@Composable
private fun MainPage(state: MainNamState, dispatch: (MainNamAction) -> Unit, onLogout: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.verticalScroll(rememberScrollState())) {
        IconButton({ dispatch(MainNamAction.CloseClicked) }) { Icon(Icons.Filled.Close, stringResource(R.string.sso_close)) }
        MenuRow(stringResource(R.string.more_menu_tickets)) { dispatch(MainNamAction.TicketsClicked) }
        MenuRow(stringResource(R.string.more_menu_official_store)) { dispatch(MainNamAction.ShopClicked) }
        MenuRow(stringResource(R.string.rwc_more_teams)) { dispatch(MainNamAction.TeamsClicked) }
        MenuRow(stringResource(R.string.more_menu_app_theme)) { dispatch(MainNamAction.ThemeClicked) }
        MenuRow(stringResource(R.string.more_menu_privacy_policy)) { dispatch(MainNamAction.PrivacyPolicyClicked) }
        MenuRow(stringResource(R.string.more_menu_app_tracking)) { dispatch(MainNamAction.CookieSettingsClicked) }
        MenuRow(stringResource(R.string.rwc_more_notifications)) { dispatch(MainNamAction.NotificationsClicked) }
        if (state.isLogged) {
            MenuRow(stringResource(R.string.more_menu_my_account)) { dispatch(MainNamAction.ManageAccountClicked(context)) }
            MenuRow(stringResource(R.string.more_menu_logout), onLogout)
        } else {
            MenuRow(stringResource(R.string.onboarding_get_started_login)) { dispatch(MainNamAction.LoginClicked(context)) }
        }
    }
}

/** The team page: the loaded teams, the favourite one marked; a tap makes a team the favourite. */
@Composable
private fun TeamPage(state: MainNamState, dispatch: (MainNamAction) -> Unit) {
    Column {
        PageTitle(stringResource(R.string.onboarding_favourite_team_title)) { backToMainPage(state, dispatch) }
        LazyColumn {
            items(state.teams) { team ->
                Row(
                    Modifier.fillMaxWidth().selectable(team.id == state.favoriteTeam.id) { dispatch(MainNamAction.TeamSelected(team.id)) }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(team.id == state.favoriteTeam.id, null)
                    Text(team.name, Modifier.padding(12.dp))
                }
            }
        }
    }
}

/** The theme page: the theme options under the button back to the main page. */
@Composable
private fun ThemePage(state: MainNamState, dispatch: (MainNamAction) -> Unit) {
    Column {
        PageTitle(stringResource(R.string.more_menu_app_theme)) { dispatch(MainNamAction.MenuTypeSelected(Destination.MAIN_MENU)) }
        ThemeOptions(state, dispatch)
    }
}

/** One row a theme, the state's themeMode marked; a tap selects it. */
@Composable
private fun ThemeOptions(state: MainNamState, dispatch: (MainNamAction) -> Unit) {
    for (mode in ThemeMode.entries) {
        val label = when (mode) {
            ThemeMode.DARK_THEME -> R.string.more_menu_theme_dark
            ThemeMode.LIGHT_THEME -> R.string.more_menu_theme_light
            ThemeMode.SYSTEM_THEME -> R.string.more_menu_theme_system
        }
        Row(
            Modifier.fillMaxWidth().selectable(state.themeMode == mode) { dispatch(MainNamAction.ThemeSelected(mode)) }.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(state.themeMode == mode, null)
            Text(stringResource(label), Modifier.padding(12.dp))
        }
    }
}
