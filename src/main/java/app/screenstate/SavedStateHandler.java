package app.screenstate;

import android.os.Bundle;

/**
 * Saves a screen's state into a bundle and tells which screen it belongs to.
 */
public interface SavedStateHandler {
    Bundle saveState(Bundle state);

    ScreenStateType getBackClicked();
}
