/*
 * Tab view model for the "latest" tab of the my-team screen. One shared flow re-emits the widget
 * list whenever the settings update or the stored favourite team changes. The favourite only
 * triggers an emission; the list itself does not depend on it. The list comes from
 * fetchFavoriteTeams, which fetches from the content repository once and serves cachedTeams after
 * that. The fetch is written as a resumable state machine in the companion, with a frame that
 * holds a label and the view model. Three sections derive from the shared flow: the widget list,
 * an empty flag and a header. Load and Refresh both go through refresh(), and the results come
 * back through onWidgetsLoaded or errorState.
 */
package com.telvidor.main.team.screens.tabs

import account.AccountManager
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.viewModelScope
import config.RemoteConfigProvider
import content.ContentRepository
import data.DataError
import data.DataResult
import com.pl.library.sso.core.concurrency.DispatcherProvider
import headers.HeaderSection
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import myteamlatest.MyTeamLatestEvent
import myteamlatest.MyTeamLatestState
import resources.ResourceProvider
import screen.ScreenType
import sections.EmptySection
import sections.WidgetListSection
import settings.SettingsProvider
import storage.AppPreferences
import tab.TabState
import tab.TabViewModel
import ui.Section
import ui.SectionConfig
import app.screen.Widget
import app.actions.ViewModelContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MyTeamLatestTabNamViewModel(
    settingsProvider: SettingsProvider,
    consentHelper: AccountManager,
    private val teamRepository: ContentRepository,
    resourceProvider: ResourceProvider,
    remoteConfigProvider: RemoteConfigProvider,
    keys: AppPreferences,
    dispatcherProvider: DispatcherProvider,
    store: AppPreferences
) : TabViewModel<MyTeamLatestEvent, MyTeamLatestState>(dispatcherProvider, keys, store) {

    private val resourceProvider = resourceProvider
    /**
     * Fixed tab type, returned by screenType and by the header section.
     */
    private val tab: ScreenType = ScreenType.MyTeamTabFirst

    /**
     * combine waits until both sources have emitted once, and then each new value from either one
     * triggers a fetch. A null favourite is mapped to an empty string. shareIn replays the last
     * list to new collectors and runs upstream only while something collects.
     */
    internal val widgetFlow = combine(
        settingsProvider.settings.source.updates,
        consentHelper.preferences
            .observe("favorite_team", String::class)
            .map { it.orEmpty() },
    ) { _, favoriteTeam -> favoriteTeam }
        .map { fetchFavoriteTeams() }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Null means nothing has loaded yet. A failed fetch leaves it null, so the next emission
     * fetches again.
     */
    private var cachedTeams: List<Widget>? = null

    private val remoteConfigProvider: RemoteConfigProvider = remoteConfigProvider

    // Loads the widgets once and serves the cached list afterwards, in the resumable form below
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchFavoriteTeams(): List<Widget>? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            fetchFavoriteTeams(this, continuation as Continuation<Any?>)
        }

    companion object {
        /**
         * [fetchFavoriteTeams] as its frame ([ViewModelContinuation]) calls it back: label 0 serves
         * the cached list or starts the fetch, label 1 takes the fetch's response.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fetchFavoriteTeams(viewModel: MyTeamLatestTabNamViewModel, continuation: Continuation<Any?>): Any? {
            // A frame whose label has the Int.MIN_VALUE bit set is a resumed frame, and removing
            // the bit restores its label. For example, Int.MIN_VALUE + 1 becomes 1. Any other
            // continuation is wrapped in a new frame.
            val frame = if (continuation is ViewModelContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                ViewModelContinuation(viewModel, continuation as ContinuationImpl)
            }
            val response: Any?
            when (frame.label) {
                0 -> {
                    // A cached list returns at once and skips the fetch entirely.
                    viewModel.cachedTeams?.let { return it }
                    frame.`L$0` = viewModel
                    // The view model is saved and the label set before the fetch starts, so a
                    // later resume enters branch 1 with the owner at hand.
                    frame.label = 1
                    val fetch: suspend () -> Any? = {
                        viewModel.teamRepository.fetchItem(viewModel.remoteConfigProvider.getContentId(), Locale.current.language)
                    }
                    // The fetch runs with the frame as its completion. A result returned without
                    // suspending falls through to the caching below.
                    response = fetch.startCoroutineUninterceptedOrReturn(frame)
                    if (response === COROUTINE_SUSPENDED) return response
                }
                // On resume, the stored result is unwrapped, and a failed result rethrows its
                // exception here.
                1 -> response = Result<Any?>(frame.result).getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val owner = frame.`L$0` ?: viewModel
            // Only a success replaces the cache. A Failure returns whatever was cached before,
            // which is null on a first load, so the empty section reports true.
            if (response is DataResult.Success<*>) {
                owner.cachedTeams = response.data as List<Widget>
            }
            return owner.cachedTeams
        }
    }

    override fun createInitialState(): MyTeamLatestState {
        return MyTeamLatestState(
            widgets = emptyList(),
            error = null,
            isLoading = true,
            isRefreshing = false,
        )
    }

    override fun screenType(): ScreenType {
        return tab
    }
    /**
     * All three sections collect the same shared flow, so one emission feeds them all.
     */
    override fun createSections(): List<Section> {
        return listOf(
            WidgetListSection(widgetFlow),
            EmptySection(widgetFlow.map { it.isNullOrEmpty() }),
            HeaderSection(widgetFlow.map { screenType() }),
        )
    }

    override suspend fun handleTabEvent(event: MyTeamLatestEvent) {
        when (event) {
            // A load asked for by the screen loads the sections again, as a refresh does.
            MyTeamLatestEvent.Load, MyTeamLatestEvent.Refresh -> {
                refresh()
            }
        }
    }

    override fun configureSection(section: SectionConfig): SectionConfig {
        // Section configs pass through unchanged.
        return section
    }

    override fun onWidgetsLoaded(newWidgetList: List<Any>, error: DataError?): TabState {
        // Loaded widgets replace the list, keep any error passed in and end loading.
        return (currentState as MyTeamLatestState).copy(widgets = newWidgetList, error = error, isLoading = false)
    }

    override fun errorState(error: DataError?): TabState {
        // An error clears the widgets and ends loading.
        return (currentState as MyTeamLatestState).copy(widgets = emptyList(), error = error, isLoading = false)
    }
}
