package events

/** Analytics event: the Team tab was opened on the favourite team (its name). */
data class MyTeamTabClicked(val teamName: String)
