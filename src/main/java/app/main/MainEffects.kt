package app.main

import effects.MainEffect

/** Open the Explore tab (the app's root). */
data object OpenRoot : MainEffect

/** Open the Matches tab on the pools. */
data object OpenPools : MainEffect

/** Open the Matches tab. */
data object OpenMatches : MainEffect

/** Open the Matches tab on the knockouts. */
data object OpenKnockouts : MainEffect

/** Open the Play tab. */
data object OpenPlayZone : MainEffect

/** Open the tickets page in the web view. */
data object OpenTickets : MainEffect

/** Open the official store in the web view. */
data object RwcStore : MainEffect

/** Open the fantasy game's site in the web view. */
data object FantasyWebView : MainEffect

/** Open the privacy policy in the web view. */
data object PrivacyPolicy : MainEffect

/** Close the drawer. */
data object CloseDrawer : MainEffect

/** Show the consent banner. */
data object ModifyPrivacy : MainEffect

/** Open the app's page in the store. */
data object RateApp : MainEffect

/** Show the consent banner from the menu's privacy settings (the view model records it first). */
data object DynamicPermissionSettings : MainEffect

/** Open the play zone's fantasy page in the web view. */
data object OpenFantasyWebView : MainEffect

/** Open the play zone's predictor page in the web view. */
data object OpenPredictorWebView : MainEffect

/** Open the bar finder web page as an in-app screen. */
data object OpenBarFinder : MainEffect

/** Open the match statistics web page as an in-app screen. */
data object OpenMatchStatistics : MainEffect

/** The consent banner was opened from the privacy settings: the view model records it as shown. */
data object PrivacySettingsOpened : ViewAction()
