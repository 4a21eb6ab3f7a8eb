/*
 * Turns the notification-permission screen's events into state and one-shot effects. The only
 * state is isAlreadyAccepted. It starts false and is reset to false each time the screen is shown.
 * Effects ask the view to request the permission, move on, open system settings or close. Storage
 * is touched only when a permission-state change is reported, and that value is written to
 * AppPreferences.
 */
package com.telvidor.main.push_notification

import android.os.Build
import mvi.MviViewModel
import permission.NotificationPermissionEffect
import permission.NotificationPermissionEvent
import permission.NotificationPermissionState
import storage.AppPreferences

internal class AskNotificationPermissionViewModel(
        private val store: AppPreferences
) : MviViewModel<NotificationPermissionEvent, NotificationPermissionState, NotificationPermissionEffect>() {

    override fun createInitialState(): NotificationPermissionState {
        return NotificationPermissionState(isAlreadyAccepted = false)
    }

    override suspend fun handleEvent(event: NotificationPermissionEvent) {
        when (event) {
            is NotificationPermissionEvent.AllowClicked -> {
                // The runtime notification permission only exists from Android 13 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On this path the effect only asks the view to launch the system request, and
                    // the flag is left unchanged until a grant or denial event arrives.
                    setEffect { NotificationPermissionEffect.RequestPermission }
                } else {
                    // No effect is emitted here, so nothing navigates; the screen only sees the
                    // flag turn true.
                    setState { copy(isAlreadyAccepted = true) }
                }
            }

            NotificationPermissionEvent.ScreenShown -> {
                setState { copy(isAlreadyAccepted = false) }
            }

            NotificationPermissionEvent.PermissionGranted -> {
                // The navigation effect is emitted before the flag is set, so observers of effects
                // react before the state changes.
                setEffect { NotificationPermissionEffect.NavigateNext }
                setState { copy(isAlreadyAccepted = true) }
            }

            NotificationPermissionEvent.PermissionDenied -> {
                // A denial sends the user to system settings rather than asking again, and it
                // clears the flag.
                setEffect { NotificationPermissionEffect.OpenSystemSettings }
                setState { copy(isAlreadyAccepted = false) }
            }

            NotificationPermissionEvent.CloseClicked -> {
                setEffect { NotificationPermissionEffect.Close }
            }

            is NotificationPermissionEvent.PermissionStateChanged -> {
                // This is the only event that writes to storage; every other branch changes only
                // in-memory state or emits an effect.
                store.setNotificationPermissionState(event.state)
            }
        }
    }
}
