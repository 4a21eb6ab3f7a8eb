package app.teamselection

/**
 * What the user does on the team selection screen: open the profile ([ProfileClicked]) or save a
 * team as the favourite ([OnSaveAsFavouriteTeamClicked]).
 */
sealed class MyTeamEvent
