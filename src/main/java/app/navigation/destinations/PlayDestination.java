/*
 * Binds the play destination to PlayRoute and the Play screen, fetching each INSTANCE inside the
 * getters instead of holding static copies.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.PlayRoute;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class PlayDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final PlayDestination INSTANCE = new PlayDestination();

    @Override
    public PropertyParser getScreen() {
        return app.screens.Play.INSTANCE;
    }

    @Override
    public RouteBase getRoute() {
        return PlayRoute.INSTANCE;
    }

    /**
     * Any PlayDestination equals any other; equality ignores state.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlayDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash is consistent with the type-only equality.
        return 699732675;
    }

    /**
     * The label is a fixed literal.
     */
    public String toString() {
        return "Play";
    }
}
