package app.analytics;

/**
 * The kinds of the onboarding's analytics events.
 */
public enum AnalyticsType {
    FavouriteTeam,
    FavouriteTeamSelected,
    RegistrationCompleted
}
