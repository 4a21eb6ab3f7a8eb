/*
 * Turns the More screen's actions into work. Clicks on the legal pages change state, the other
 * clicks emit one-shot effects, and sign-out gives a PerformLogoutTask to F_2.y along with
 * viewModelScope. Its initial state shows the environment repository's current value. At creation
 * it combines MoreFlowSource and MoreFlowCollector through s_2 and ChannelKt and ties that flow to
 * viewModelScope.
 */
package com.telvidor.main.more.screens

import app.analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.refresh.UiAction
import app.refresh.UiState
import com.pl.library.sso.core.concurrency.DispatcherProvider
import datastore.PreferencesStore as PreferenceStore
import settings2.EnvironmentRepo as GetEnvironmentUseCase
import il.F_2
import f50.p0_2
import flow.FlowWrapper
import flow.ChannelKt
import ll.s_2
import moreeffects.MoreEffect
import morescreen.MoreAction
import morescreen.MoreFlowCollector
import morescreen.MoreFlowSource
import morescreen.MoreState
import morescreen.PerformLogoutTask
import morestate.MoreStateUpdate
import repository.DataRepository
import usecase.UseCase

class MoreViewModel(
    dispatcherProvider: DispatcherProvider,
    val dataRepository: DataRepository,
    val environmentUseCase: GetEnvironmentUseCase,
    preferenceStore: PreferenceStore,
    val analytics: AnalyticsTracker,
    idTokenUseCase: UseCase,
    eventHandler: UseCase,
    tracker: UseCase
) : BaseViewModel() {

    init {
        // Run the screen's flow off the main thread for the lifetime of the view model
        val sourceFlow = FlowWrapper(MoreFlowSource(this, null))
        ChannelKt.r(
            ChannelKt.flowOn(
                s_2(sourceFlow, MoreFlowCollector(this, null), 3),
                p0_2.c
            ), viewModelScope
        )
    }

    override fun initialState(): UiState {
        // Both environment texts come from the same call, so the screen starts with the selected
        // and current environment equal and no loading indicator, dialog or alert showing.
        return MoreState(
            isInitialLoading = false,
            selectedEnvironmentText = environmentUseCase.getEnvironment(),
            currentEnvironmentText = environmentUseCase.getEnvironment(),
            showSignOutConfirmationDialog = false,
            showEnvironmentAlert = false
        )
    }

    override suspend fun handleAction(action: UiAction) {

        // The cast throws ClassCastException for any action that is not a MoreAction.
        when (action as MoreAction) {
            MoreAction.OnSignOut -> {

                // The logout work is built as a PerformLogoutTask bound to this view model and
                // handed to F_2.y together with viewModelScope.
                F_2.y(
                    viewModelScope, null, null, PerformLogoutTask(
                        this, null
                    ), 3
                )
            }

            MoreAction.ClickPrivacyStatement -> {
                // The privacy statement and terms branches change state through MoreStateUpdate
                // instead of emitting an effect, unlike the other clicks.
                updateState(MoreStateUpdate(16))
            }

            MoreAction.ClickTsAndCs -> {
                updateState(MoreStateUpdate(17))
            }
            MoreAction.ClickEnvironment -> {

                // Sends the same effect as ClickCurrentEnvironment, so both clicks lead to one
                // outcome.
                sendEvent(MoreEffect(23))

            }
            MoreAction.ClickUpdateEnvironment -> {
                sendEvent(MoreEffect(24))
            }
            // These actions need no handling here
            MoreAction.OnEnvironmentChanged,
            MoreAction.DismissSignOutDialog,
            MoreAction.DismissEnvironmentAlert -> {}
            MoreAction.ClickCurrentEnvironment -> {
                sendEvent(MoreEffect(23))
            }
            MoreAction.ClickReportIssue -> {
                sendEvent(MoreEffect(25))
            }
            MoreAction.ClickRateApp -> {
                sendEvent(MoreEffect(20))
            }
            MoreAction.ClickHelp -> {
                sendEvent(MoreEffect(21))
            }
            MoreAction.ClickAcknowledgements -> {
                sendEvent(MoreEffect(22))
            }
        }
    }
}
