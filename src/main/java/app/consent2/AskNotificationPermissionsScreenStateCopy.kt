package app.consent2

/** The state's data-class copy, for Kotlin callers (`copy(isLoading = true)`). */
fun AskNotificationPermissionsScreenState.copy(
    displayPre13NotificationDialog: Boolean = this.displayPre13NotificationDialog,
    isLoading: Boolean = this.isLoading,
): AskNotificationPermissionsScreenState = AskNotificationPermissionsScreenState(displayPre13NotificationDialog, isLoading)
