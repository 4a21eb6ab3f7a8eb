package teams

/**
 * A team as the team screens, the tab bar and the onboarding grid read it: its id (the favourite
 * team's key), its short code and its name.
 */
data class Team(
    val id: String,
    val code: String,
    val name: String,
    /** The team's colour ("#RRGGBB"), the accent of its screens; null when its data gives none. */
    val primaryColor: String? = null,
) {
    companion object {
        /** No team: the value a screen holds before a team is chosen. */
        @JvmField
        val NONE = Team(id = "", code = "", name = "")

        /** The name the team screen's first state gives [NONE]. */
        @JvmField
        val EMPTY = NONE
    }
}
