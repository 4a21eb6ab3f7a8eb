/*
 * Gets the notification permission view model from MainActivity's factory. It checks that the
 * state starts not accepted, and that PermissionGranted emits NavigateNext and sets
 * isAlreadyAccepted. It also checks that PermissionStateChanged(2) writes 2 under
 * notification_permission in the settings preferences. Each action goes through sendAndRead with a
 * block that reads the outcome.
 */
package com.telvidor.main.push_notification

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.sendAndRead
import permission.NotificationPermissionEffect
import permission.NotificationPermissionEvent
import permission.NotificationPermissionState

/**
 * The notification permission screen's view model as MainActivity's factory builds it: a grant
 * moves on and marks the permission accepted, and the permission's state is stored in the app's
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
class AskNotificationPermissionViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun aGrantMovesOnAndTheStateIsStored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AskNotificationPermissionViewModel::class.java]
        assertEquals(NotificationPermissionState(isAlreadyAccepted = false), viewModel.state)

        // The event is read first and the state after it, so the state assertion sees the grant.
        assertEquals(NotificationPermissionEffect.NavigateNext, sendAndRead({ viewModel.setAction(NotificationPermissionEvent.PermissionGranted) }) { viewModel.events.first() })
        assertEquals(NotificationPermissionState(isAlreadyAccepted = true), viewModel.state)

        // The read block is empty because only the stored value matters, and that is read from the
        // preferences afterwards.
        sendAndRead({ viewModel.setAction(NotificationPermissionEvent.PermissionStateChanged(2)) }) { }
        val settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // The default of 0 makes a missing key fail this check rather than pass.
        assertEquals(2, settings.getInt("notification_permission", 0))
    }
}
