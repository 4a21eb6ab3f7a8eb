package events

/** Analytics event: a favourite team was picked in the menu (the team's name). */
data class FavouriteTeamSelected(val teamName: String)
