package myteam

import android.content.Context

/**
 * What the user does on the My Team screen.
 */
sealed class MyTeamEvent {
    data class TicketsClicked(val context: Context) : MyTeamEvent()

    data class TeamSelected(val id: String) : MyTeamEvent()

    data object ChangeTeamClicked : MyTeamEvent()

    data object EmptyTeamClicked : MyTeamEvent()
}
