package favorite

/** What the favourite-team screen sends its view model. */
sealed interface FavoriteTeamEvent {
    data object SkipClick : FavoriteTeamEvent

    data object ContinueClick : FavoriteTeamEvent

    /** A team is picked in the list (by its id); only [ConfirmTeam] stores it. */
    data class TeamSelected(val team: String) : FavoriteTeamEvent

    data class ConfirmTeam(val team: String) : FavoriteTeamEvent
}
