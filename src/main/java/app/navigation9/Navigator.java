package app.navigation9;

import kotlin.Unit;

import state.ContentState;

public interface Navigator {

    void setListener(ContentState listener);

    Boolean isReady();

    ContentState getCurrentState();

    ContentState getDuration();

    /**
     * The reload flag and the onComplete state are passed through to the implementation as given.
     */
    Unit startLoad(NavDestination destination, boolean reload, ContentState onComplete);

    ContentState getPosition();
}
