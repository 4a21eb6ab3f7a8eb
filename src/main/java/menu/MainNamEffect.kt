package menu

/**
 * What the main screen's view model asks its screen to do (through dispatchCallback): open a page
 * of the menu, close the menu, or follow a new favourite team. The pages the main screen's effect
 * handler opens (tickets, store, privacy policy, consent banner) are effects.MainEffect's.
 */
sealed class MainNamEffect {
    data object OpenLicences : MainNamEffect()
    data object OpenFeedback : MainNamEffect()
    data object OpenTerms : MainNamEffect()
    data object OpenAccessibility : MainNamEffect()
    data object OpenRankings : MainNamEffect()
    data object CloseMenu : MainNamEffect()
    data class FavouriteTeamChanged(val teamId: String) : MainNamEffect()
    data object OpenCompetitions : MainNamEffect()
    data object OpenPodcasts : MainNamEffect()
    data object OpenSettings : MainNamEffect()
    data object OpenNotifications : MainNamEffect()
    data object OpenLanguage : MainNamEffect()
    data object OpenAbout : MainNamEffect()
    data object OpenHelp : MainNamEffect()
}
