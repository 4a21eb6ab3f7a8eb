/*
 * Event with no per-instance data that marks a completed registration. Its constructor fixes the
 * registration, screen and analytics types, and it writes one constant name into both the
 * analytics and the saved-state bundles.
 */
package onboarding.events;

import android.os.Bundle;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsType;
import app.common.BaseEvent;
import app.navigation.destinations.NotificationsDestination;
import app.registration.RegistrationType;
import app.screenstate.SavedStateHandler;
import app.screenstate.ScreenStateType;

public final class RegistrationCompletedEvent extends BaseEvent implements SavedStateHandler, AnalyticsEvent {
    public final RegistrationType registrationType;
    public final ScreenStateType screenType;
    public final AnalyticsType analyticsType;

    /**
     * Takes no arguments, so every instance holds the same three type values.
     */
    public RegistrationCompletedEvent() {
        super();
        this.registrationType = RegistrationType.RegistrationCompleted;
        this.screenType = ScreenStateType.RegistrationCompleted;
        this.analyticsType = AnalyticsType.RegistrationCompleted;
    }

    @Override
    public final Bundle putParams(Bundle bundle) {
        // The value is constant, so every instance adds the same pair
        // signup_completed_name=RegistrationCompleted, just as saveState does.
        bundle.putString("signup_completed_name", "RegistrationCompleted");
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
        bundle.putString("signup_completed_name", "RegistrationCompleted");
        return bundle;
    }

    public boolean equals(Object obj) {
        // With no per-instance data, any two RegistrationCompletedEvent objects are equal, which
        // matches the fixed hash code.
        return this == obj || ((obj instanceof RegistrationCompletedEvent) && NotificationsDestination.INSTANCE.equals(NotificationsDestination.INSTANCE));
    }

    public int hashCode() {
        return -417156690;
    }

    public String toString() {
        // The printed screen is the notifications destination, followed by the constant name.
        return "RegistrationCompleted(screen=" + NotificationsDestination.INSTANCE + ", name=RegistrationCompleted)";
    }
}
