package app.screenstate;

/**
 * The on-boarding screen a saved-state event belongs to.
 */
public enum ScreenStateType {
    FavouriteTeam,
    FavouriteTeamSelected,
    RegistrationCompleted
}
