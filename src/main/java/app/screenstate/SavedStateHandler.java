package app.screenstate;

import android.os.Bundle;

/**
 * Saves a screen's state into a bundle and exposes the current screen state.
 */
public interface SavedStateHandler {
    Bundle saveState(Bundle state);

    ScreenState getScreenState();
}
