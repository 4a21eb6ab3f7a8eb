package pa

/** A team the on-boarding offers: its id and name. */
data class Team2(val id: String, val name: String)
