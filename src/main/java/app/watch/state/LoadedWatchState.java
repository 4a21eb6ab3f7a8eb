/*
 * UiState for a finished load: all instances are equal, share one hash code and print as
 * WatchState(isLoading=false).
 */
package app.watch.state;

import app.refresh.UiState;

public final class LoadedWatchState implements UiState {

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof LoadedWatchState;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "WatchState(isLoading=false)";
    }
}
