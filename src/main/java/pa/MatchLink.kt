package pa

/** A link a match offers (tickets, a broadcaster), its address holding `{matchId}` where the match goes. */
data class MatchLink(val label: String, val url: String)
