/*
 * Backs the more-menu screen: it fetches the team list, turns the stored favourite team into the
 * selected team, and handles menu actions by copying the state or sending one-off effects. The
 * state is a MainNamState held by the base class. Every update casts the current state to that
 * type and copies it, so the state must stay a MainNamState. Flows started in init keep the state
 * in step with storage: favourite-team changes reload the teams, and the consent flag and stored
 * theme mode are mirrored. Menu actions arrive through handleScreenAction, while onAction,
 * selectTeam and refresh are called by the screen directly.
 */
package com.telvidor.main.main.screens

import account.AccountProvider
import actions.Launcher
import actions.client
import android.content.Context
import androidx.lifecycle.AnalyticsTrackers
import androidx.lifecycle.viewModelScope
import auth.AccountRemovalCallback
import auth.AuthManager
import auth.accounts
import auth.application
import auth.signOut
import app.navigation7.BaseViewModel
import app.main.ViewAction
import app.main.DynamicPermissionSettings
import app.main.OpenTickets
import app.main.PrivacyPolicy
import app.main.PrivacySettingsOpened
import app.main.RwcStore
import app.main.code
import config.RemoteConfigProvider
import config.teamsEndpoint
import consent.ConsentDataSource
import consent.dataStore
import datastore.editPreferences
import datastore.PreferencesStore
import com.pl.library.sso.core.concurrency.DispatcherProvider
import app.nam.BaseData
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.result2.ResultState
import app.screens.Menu
import base.PropertyParser
import config.Environment
import kotlinx.coroutines.flow.Flow
import events.FavouriteTeamSelected
import favouriteteam.Australia
import favouriteteam.Brazil
import favouriteteam.Canada
import favouriteteam.England
import favouriteteam.Fiji
import favouriteteam.France
import favouriteteam.Ireland
import favouriteteam.Italy
import favouriteteam.Japan
import favouriteteam.NewZealand
import favouriteteam.Samoa
import favouriteteam.Scotland
import favouriteteam.SouthAfrica
import favouriteteam.Spain
import favouriteteam.Usa
import favouriteteam.Wales
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapping.toUiModel
import menu.MainNamAction
import menu.MainNamEffect
import app.main.MainNamState
import preferences.OneTrustShownUseCase
import preferences.SavePreferenceUseCase
import properties.AllTrackers
import properties.X
import remoteconfig.RemoteConfig
import request.WidgetRequest
import app.result2.Failure
import app.result2.Success
import routes.ScreenName
import section.MenuType
import settings.AppPreferences
import teams.TeamsRepository
import theme.ThemeMode
import tracking.Tracker
import ui.TeamUiModel

/**
 * authProvider and profileProvider are only passed on to BaseViewModel and are not kept as
 * properties here.
 */
class MainNamViewModel(
    authProvider: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    val dispatcherProvider: DispatcherProvider,
    profileProvider: () -> Environment,
    val context: Context,
    val tracker: Tracker,
    val preferences: AppPreferences,
    val signInAction: Launcher,
    val signOutAction: Launcher,
    val signUpAction: Launcher,
    val teamsRepository: TeamsRepository,
    val editProfileAction: Launcher,
    val manageAccountAction: Launcher,
    val deleteAccountAction: Launcher,
    val accountProvider: AccountProvider,
    val oneTrustShownUseCase: OneTrustShownUseCase,
    val saveFavouriteTeamUseCase: SavePreferenceUseCase<String>,
    val remoteConfigProvider: RemoteConfigProvider,
    val notificationsUseCase: SavePreferenceUseCase<Boolean>,
    val themeUseCase: SavePreferenceUseCase<ThemeMode>,
    val analyticsTrackers: AnalyticsTrackers,
) : BaseViewModel(dispatcherProvider, authProvider, profileProvider) {

    init {
        // The first load is started on its own, apart from the observer below, so the list loads
        // even before the stored favourite emits anything.
        viewModelScope.launch { loadTeams() }
        // For each stored value, the migration runs before the reload, so loadTeams reads the
        // already-migrated favourite team.
        preferences.store.observe("favorite_team", String::class)
            .onEach { preferences.migrateFavouriteTeam(it) }
            .onEach { loadTeams() }
            .launchIn(viewModelScope)
        // isConsentShown follows the data source flag, so clearing or saving it elsewhere
        // (CookieSettingsClicked, onAction) shows up in the state without further calls.
        oneTrustShownUseCase.repository.dataSource.isShown
            .onEach { shown -> updateState { (it as MainNamState).copy(isConsentShown = shown) } }
            .launchIn(viewModelScope)
        // The theme pick shown is the stored one (the activity draws the same stored mode).
        PreferencesStore(context).themeMode
            .onEach { mode -> updateState { (it as MainNamState).copy(themeMode = mode) } }
            .launchIn(viewModelScope)
    }

    /**
     * A fixed screen identity; nothing in this class changes it.
     */
    val screenName: ScreenName = ScreenName.MoreMenu

    /** What app.main.ScreenStateUpdater reads: the sign-in state, the stored favourite team, the remote flags. */
    val reportingHelper: AccountProvider get() = accountProvider
    /**
     * Returns the same preferences instance the constructor received, under another name.
     */
    val favoriteTeamStore: AppPreferences get() = preferences
    /**
     * Built on first access as a new RemoteConfig, separate from remoteConfigProvider, which is
     * what loadTeams reads its endpoint from.
     */
    val featureFlags: RemoteConfig by lazy { RemoteConfig() }

    /**
     * Fetches the teams from the endpoint given by remote config, along with a value taken from
     * the default locale. On success it fixes up the stored favourite and publishes teams and
     * selection. On failure it only stops loading and records the error.
     */
    private suspend fun loadTeams() {
        val locale = Locale.getDefault()
        val result = teamsRepository.getTeams(
            remoteConfigProvider.teamsEndpoint(),
            android.support.v4.media.session.b_2.s0(locale).a()
        )
        when (result) {
            is Success -> {
                val teams = result.value
                // Each team is mapped once into a UI model here; the selection lookup below
                // searches these models, not the raw teams.
                val teamUiModels = teams.map { it.toUiModel(context) }
                var favouriteTeamId: String? = preferences.getFavouriteTeam(false)
                // A non-numeric value is a team code: replace it with the matching team id.
                if (!Regex("-?[0-9]+(\\.[0-9]+)?").matches(favouriteTeamId.orEmpty())) {
                    // If no team has that code, the id becomes null and nothing is written back,
                    // so the old value stays stored and is looked up again on the next load.
                    favouriteTeamId = teams.firstOrNull { it.code == favouriteTeamId }?.id
                    if (favouriteTeamId != null) {
                        preferences.setFavouriteTeam(favouriteTeamId)
                    }
                }
                // Blank and unknown ids fall back to TeamUiModel.DEFAULT. For example, a stored
                // "7" with no team of id "7" gives DEFAULT.
                val selectedTeam = favouriteTeamId
                    ?.takeUnless { it.isBlank() }
                    ?.let { id -> teamUiModels.firstOrNull { it.id == id } }
                    ?: TeamUiModel.DEFAULT
                // selectedTeam and favoriteTeam are both set to the resolved team, so every reload
                // replaces a selection made earlier through selectTeam.
                updateState {
                    (it as MainNamState).copy(isLoading = false, teams = teamUiModels, selectedTeam = selectedTeam, favoriteTeam = selectedTeam)
                }
            }
            is Failure -> {
                val error = result.error
                // The previous teams and selection are left as they were; only loading and error
                // change.
                updateState { (it as MainNamState).copy(isLoading = false, error = error) }
            }
        }
    }

    /**
     * The arguments are positional, so their order must follow MainNamState's constructor. The
     * screen starts in a loading state with empty lists, the default team, the main menu and the
     * system theme until the flows and loadTeams fill them in.
     */
    override fun initialState(): ItemSource {
        return MainNamState(
            true,
            null,
            emptyList(),
            emptyList(),
            null,
            TeamUiModel.DEFAULT,
            MenuType.MAIN_MENU,
            true,
            false,
            accountProvider.accountState(),
            accountProvider.accountState(),
            false,
            false,
            false,
            ThemeMode.SYSTEM_THEME
        )
    }

    override fun getRequest(): PropertyParser = Menu.INSTANCE

    /**
     * With no filters, transformFilter is never given anything to change and simply returns its
     * input.
     */
    override fun getFilters(): List<BaseData> = emptyList()

    override fun transformFilter(filter: BaseData): BaseData = filter

    /**
     * Any action that is not a MainNamAction fails the cast and throws.
     */
    override suspend fun handleScreenAction(action: ItemMarker) = handleMenuAction(action as MainNamAction)

    fun prepareRequest(request: WidgetRequest): WidgetRequest = request

    /**
     * Ends loading and stores the result as the error, clearing widgets; the filtered variant
     * below keeps the given widget list instead.
     */
    override fun buildScreen(result: ResultState?): ItemSource =
        (state as MainNamState).copy(isLoading = false, error = result, widgets = emptyList())

    override fun buildScreenWithFilters(newWidgetList: List<BaseData>, result: ResultState?): ItemSource =
        (state as MainNamState).copy(isLoading = false, error = result, widgets = newWidgetList)

    /**
     * Does the same as RetryClicked, for callers outside the action flow.
     */
    fun refreshTeams() {
        viewModelScope.launch { loadTeams() }
    }

    /**
     * Each branch does one of three things: sends an effect through dispatchCallback, flips a flag
     * in the state, or calls a launcher or store.
     */
    suspend fun handleMenuAction(action: MainNamAction) {
        when (action) {
            MainNamAction.LicencesClicked -> dispatchCallback { MainNamEffect.OpenLicences }
            MainNamAction.FeedbackClicked -> dispatchCallback { MainNamEffect.OpenFeedback }
            MainNamAction.PrivacyPolicyClicked -> dispatchCallback { PrivacyPolicy }
            MainNamAction.TermsClicked -> dispatchCallback { MainNamEffect.OpenTerms }
            MainNamAction.AccessibilityClicked -> dispatchCallback { MainNamEffect.OpenAccessibility }
            MainNamAction.ShopClicked -> dispatchCallback { RwcStore }
            MainNamAction.TicketsClicked -> dispatchCallback { OpenTickets }
            MainNamAction.RankingsClicked -> dispatchCallback { MainNamEffect.OpenRankings }
            MainNamAction.TeamsClicked -> updateState { (it as MainNamState).copy(isTeamPickerVisible = true) }
            is MainNamAction.LoginClicked -> signInAction.launch(action.context)
            is MainNamAction.LogoutConfirmed -> {
                // The sign-out launcher's client is expected to be an AuthManager; the first
                // account in its list is the one signed out.
                val authManager = signOutAction.client as AuthManager
                authManager.application()
                val account = authManager.accounts[0]
                val application = authManager.application()
                val callback = AccountRemovalCallback(authManager)
                // The account is removed off the main thread.
                Thread { account.signOut(application, callback) }.start()
                // The dialog is hidden and the menu closed right after the thread starts, without
                // waiting for the account removal to finish.
                updateState { (it as MainNamState).copy(isLogoutDialogVisible = false) }
                dispatchCallback { MainNamEffect.CloseMenu }
            }
            is MainNamAction.MenuTypeSelected -> updateState { (it as MainNamState).copy(menuType = action.menuType) }
            MainNamAction.TeamPickerDismissed -> updateState { (it as MainNamState).copy(isTeamPickerVisible = false) }
            is MainNamAction.TeamSelected -> {
                // The picked id must be among the loaded teams; first throws if none matches.
                val team = (state as MainNamState).teams.first { action.teamId == it.id }
                // The analytics property is chosen by the team's code, while the id is what gets
                // saved below.
                setFavouriteTeamProperty(team.code)
                // The name is read from the team just picked, so the event carries the newly
                // chosen team's name.
                val teamName = team.name
                com.bumptech.glide.c_2.d0(analyticsTrackers, FavouriteTeamSelected(teamName))
                // The id is saved, which is the form loadTeams compares directly with TeamUiModel
                // ids, with no code lookup.
                saveFavouriteTeamUseCase(action.teamId)
                dispatchCallback { MainNamEffect.FavouriteTeamChanged(action.teamId) }
                updateState { (it as MainNamState).copy(isTeamPickerVisible = false) }
            }
            MainNamAction.CloseClicked -> dispatchCallback { MainNamEffect.CloseMenu }
            MainNamAction.CompetitionsClicked -> dispatchCallback { MainNamEffect.OpenCompetitions }
            is MainNamAction.ManageAccountClicked -> {
                // The launcher is started before the close effect, so the menu closes while the
                // account screen opens.
                manageAccountAction.launch(action.context)
                dispatchCallback { MainNamEffect.CloseMenu }
            }
            MainNamAction.PodcastsClicked -> dispatchCallback { MainNamEffect.OpenPodcasts }
            MainNamAction.SettingsClicked -> dispatchCallback { MainNamEffect.OpenSettings }
            MainNamAction.NotificationsClicked -> dispatchCallback { MainNamEffect.OpenNotifications }
            MainNamAction.RetryClicked -> {
                viewModelScope.launch { loadTeams() }
            }
            MainNamAction.ThemeClicked -> updateState { (it as MainNamState).copy(isThemeDialogVisible = true) }
            is MainNamAction.ThemeSelected -> {
                // The state is set at once, and the stored-theme flow from init will also report
                // the new mode once it is saved.
                themeUseCase(action.themeMode)
                updateState { (it as MainNamState).copy(themeMode = action.themeMode) }
            }
            MainNamAction.ThemeDialogDismissed -> updateState { (it as MainNamState).copy(isThemeDialogVisible = false) }
            MainNamAction.LanguageClicked -> dispatchCallback { MainNamEffect.OpenLanguage }
            MainNamAction.AboutClicked -> dispatchCallback { MainNamEffect.OpenAbout }
            MainNamAction.CookieSettingsClicked -> {
                val dataSource = oneTrustShownUseCase.repository.dataSource
                // Clearing the consent store resets the stored consent data, which the isShown
                // flow then reports back into the state; the screen then shows the consent banner.
                editPreferences(ConsentDataSource.dataStore(dataSource.context)) { it.clear() }
                // The settings effect is sent only after the consent store edit has finished,
                // since editPreferences is awaited in this suspend function.
                dispatchCallback { DynamicPermissionSettings }
            }
            MainNamAction.LogoutClicked -> updateState { (it as MainNamState).copy(isLogoutDialogVisible = true) }
            is MainNamAction.NotificationsToggled ->
                notificationsUseCase.repository.dataSource.save(action.enabled)
            MainNamAction.HelpClicked -> dispatchCallback { MainNamEffect.OpenHelp }
        }
    }

    /**
     * The screen's own actions (its effect handler's): opening the privacy settings records the
     * consent banner as shown.
     */
    fun onAction(action: ViewAction) {
        when (action) {
            // onAction is not a suspend function, so the save is launched in viewModelScope.
            PrivacySettingsOpened -> viewModelScope.launch { oneTrustShownUseCase.repository.dataSource.save(true) }
        }
    }

    /**
     * Selects the loaded team with [code] (the Team tab opens on it); an unknown code keeps the
     * selection.
     */
    fun selectTeam(code: String) = updateState { current ->
        val menu = current as MainNamState
        // For example, with teams ENG and FRA loaded, selectTeam("FRA") selects France, while
        // selectTeam("GER") leaves the current selection.
        menu.copy(selectedTeam = menu.teams.firstOrNull { it.code == code } ?: menu.selectedTeam)
    }

    /** Reads the account state again after the tab bar moved (a sign-in may have happened meanwhile). */
    fun refresh() = updateState { (it as MainNamState).copy(isLogged = accountProvider.accountState()) }

    /**
     * Turns a team code into the matching favouriteteam value for the analytics trackers, passing
     * AllTrackers each time. It covers sixteen codes, and any other code does nothing.
     */
    fun setFavouriteTeamProperty(code: String) {
        // For example, "NZL" passes NewZealand, while an unlisted code such as "GER" matches no
        // branch and nothing is called.
        when (code) {
            "AUS" -> analyticsTrackers.X(Australia, AllTrackers)
            "BRA" -> analyticsTrackers.X(Brazil, AllTrackers)
            "CAN" -> analyticsTrackers.X(Canada, AllTrackers)
            "ENG" -> analyticsTrackers.X(England, AllTrackers)
            "ESP" -> analyticsTrackers.X(Spain, AllTrackers)
            "FIJ" -> analyticsTrackers.X(Fiji, AllTrackers)
            "FRA" -> analyticsTrackers.X(France, AllTrackers)
            "IRE" -> analyticsTrackers.X(Ireland, AllTrackers)
            "ITA" -> analyticsTrackers.X(Italy, AllTrackers)
            "JPN" -> analyticsTrackers.X(Japan, AllTrackers)
            "NZL" -> analyticsTrackers.X(NewZealand, AllTrackers)
            "RSA" -> analyticsTrackers.X(SouthAfrica, AllTrackers)
            "SAM" -> analyticsTrackers.X(Samoa, AllTrackers)
            "SCO" -> analyticsTrackers.X(Scotland, AllTrackers)
            "USA" -> analyticsTrackers.X(Usa, AllTrackers)
            "WAL" -> analyticsTrackers.X(Wales, AllTrackers)
        }
    }
}
