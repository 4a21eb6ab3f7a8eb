package myteamlatest

/** What the Team tab's latest page asks of its view model. */
sealed interface MyTeamLatestEvent {
    data object Load : MyTeamLatestEvent
    data object Refresh : MyTeamLatestEvent
}
