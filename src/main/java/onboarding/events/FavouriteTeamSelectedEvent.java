/*
 * Event for a selected favourite team that carries the team name into analytics parameters and
 * saved state under the team_name key. It reports the FavouriteTeamSelected screen and analytics
 * types and compares by team name.
 */
package onboarding.events;

import android.os.Bundle;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsType;
import app.common.BaseEvent;
import app.navigation.destinations.FavouriteTeamDestination;
import app.screenstate.SavedStateHandler;
import app.screenstate.ScreenStateType;

public final class FavouriteTeamSelectedEvent extends BaseEvent implements SavedStateHandler, AnalyticsEvent {
    public final String teamName;
    /**
     * Set in the constructor and returned unchanged by getBackClicked.
     */
    public final ScreenStateType screenType;
    public final AnalyticsType analyticsType;

    public FavouriteTeamSelectedEvent(String teamName) {
        super();
        this.teamName = teamName;
        this.screenType = ScreenStateType.FavouriteTeamSelected;
        this.analyticsType = AnalyticsType.FavouriteTeamSelected;
    }

    @Override
    public final Bundle putParams(Bundle bundle) {
        bundle.putString("team_name", this.teamName);
        return bundle;
    }

    @Override
    public final ScreenStateType getBackClicked() {
        return this.screenType;
    }

    @Override
    public final AnalyticsType getAnalyticsType() {
        return this.analyticsType;
    }

    @Override
    public final Bundle saveState(Bundle bundle) {
        bundle.putString("team_name", this.teamName);
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Only another FavouriteTeamSelectedEvent with an equal teamName matches, and a
            // FavouriteTeamEvent with the same name does not. teamName must be non-null here and
            // in hashCode.
            return (obj instanceof FavouriteTeamSelectedEvent) && FavouriteTeamDestination.INSTANCE.equals(FavouriteTeamDestination.INSTANCE) && this.teamName.equals(((FavouriteTeamSelectedEvent) obj).teamName);
        }
        return true;
    }

    public int hashCode() {
        return this.teamName.hashCode() + 1710155326;
    }

    public String toString() {
        // Prints the favourite team destination along with the name, for example
        // FavouriteTeamSelected(screen=<destination>, teamName=Lions).
        return "FavouriteTeamSelected(screen=" + FavouriteTeamDestination.INSTANCE + ", teamName=" + this.teamName + ")";
    }
}
