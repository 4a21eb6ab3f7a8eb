package permission

/**
 * What happens on the notification permission screen: the user's taps and the system's answer
 * to the permission request.
 */
sealed interface NotificationPermissionEvent {
    data object AllowClicked : NotificationPermissionEvent
    data object ScreenShown : NotificationPermissionEvent
    data object PermissionGranted : NotificationPermissionEvent
    data object PermissionDenied : NotificationPermissionEvent
    data object CloseClicked : NotificationPermissionEvent

    /** The permission's state as the app stores it under "notification_permission". */
    data class PermissionStateChanged(val state: Int) : NotificationPermissionEvent
}
