package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.GarreMexInsights;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination pairing the match centre insights (the partner's tab) route with its screen, as app/match's
 * PagerAnalyticsAction tracks it. Equality is by type, so any two instances compare equal and share
 * one fixed hash code.
 */
public final class PartnerDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final PartnerDestination INSTANCE = new PartnerDestination();
    public static final GarreMexInsights route = GarreMexInsights.INSTANCE;
    public static final app.screens.GarreMexInsights screen = app.screens.GarreMexInsights.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof PartnerDestination;
    }

    public int hashCode() {
        return 871724200;
    }

    public String toString() {
        return "Partner";
    }
}
