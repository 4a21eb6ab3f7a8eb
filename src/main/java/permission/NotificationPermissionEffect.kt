package permission

/**
 * One-off effects of the notification permission screen for its host to carry out.
 */
sealed interface NotificationPermissionEffect {
    /** Ask the system for the notification permission (Android 13 and later). */
    data object RequestPermission : NotificationPermissionEffect
    data object NavigateNext : NotificationPermissionEffect
    data object OpenSystemSettings : NotificationPermissionEffect
    data object Close : NotificationPermissionEffect
}
