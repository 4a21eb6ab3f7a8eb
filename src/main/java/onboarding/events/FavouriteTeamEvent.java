/*
 * Event for the favourite team screen that carries a team name and writes it into bundles for
 * analytics parameters and saved state. It reports the FavouriteTeam screen and analytics types
 * and compares by team name.
 */
package onboarding.events;

import android.os.Bundle;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsType;
import app.common.BaseEvent;
import app.navigation.destinations.FavouriteTeamDestination;
import app.screenstate.SavedStateHandler;
import app.screenstate.ScreenStateType;

public final class FavouriteTeamEvent extends BaseEvent implements SavedStateHandler, AnalyticsEvent {
    public final String teamName;
    public final ScreenStateType screenType = ScreenStateType.FavouriteTeam;
    public final AnalyticsType analyticsType;

    public FavouriteTeamEvent(String teamName) {
        super();
        this.teamName = teamName;
        this.analyticsType = AnalyticsType.FavouriteTeam;
    }

    @Override
    public final Bundle putParams(Bundle bundle) {
        // Uses the same team_name key as saveState, so both bundles carry the name under one key.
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
            // Equality rests on teamName, which is dereferenced here and in hashCode, so both need
            // a non-null name.
            return (obj instanceof FavouriteTeamEvent) && FavouriteTeamDestination.INSTANCE.equals(FavouriteTeamDestination.INSTANCE) && this.teamName.equals(((FavouriteTeamEvent) obj).teamName);
        }
        return true;
    }

    public int hashCode() {
        // The constant offset matches FavouriteTeamSelectedEvent, so events of both classes with
        // one name share a hash yet are never equal.
        return this.teamName.hashCode() + 1710155326;
    }

    public String toString() {
        return "FavouriteTeam(screen=" + FavouriteTeamDestination.INSTANCE + ", teamName=" + this.teamName + ")";
    }
}
