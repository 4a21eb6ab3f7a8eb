package com.telvidor.main.push_notification

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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


    private fun <T> AskNotificationPermissionViewModel.send(event: NotificationPermissionEvent, read: suspend () -> T): T {
        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        return runBlocking {
            val result = async(Dispatchers.Unconfined) { read() }
            setAction(event)
            shadowOf(Looper.getMainLooper()).idle()
            result.await()
        }
    }

    @Test
    fun aGrantMovesOnAndTheStateIsStored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AskNotificationPermissionViewModel::class.java]
        assertEquals(NotificationPermissionState(isAlreadyAccepted = false), viewModel.state)

        assertEquals(NotificationPermissionEffect.NavigateNext, viewModel.send(NotificationPermissionEvent.PermissionGranted) { viewModel.events.first() })
        assertEquals(NotificationPermissionState(isAlreadyAccepted = true), viewModel.state)

        viewModel.send(NotificationPermissionEvent.PermissionStateChanged(2)) { }
        val settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
        assertEquals(2, settings.getInt("notification_permission", 0))
    }
}
