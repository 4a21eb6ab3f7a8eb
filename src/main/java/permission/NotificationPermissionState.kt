package permission

/**
 * What the notification permission screen shows: whether notifications are already accepted.
 */
data class NotificationPermissionState(val isAlreadyAccepted: Boolean)
