package morescreen

import app.refresh.UiAction

/** What the user does on the More screen, handed to MoreViewModel. */
enum class MoreAction : UiAction {
    OnSignOut,
    ClickPrivacyStatement,
    ClickTsAndCs,
    ClickEnvironment,
    ClickUpdateEnvironment,
    OnEnvironmentChanged,
    DismissSignOutDialog,
    DismissEnvironmentAlert,
    ClickCurrentEnvironment,
    ClickReportIssue,
    ClickRateApp,
    ClickHelp,
    ClickAcknowledgements,
}
