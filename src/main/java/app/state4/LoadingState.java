/*
 * Immutable view state carrying a loading progress value, compared and hashed by that value alone.
 */
package app.state4;

import security.CollectionHashUtils;

public final class LoadingState extends ViewState {
    public final float progress;

    public LoadingState(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        LoadingState other = (LoadingState) obj;
        // Float.compare counts NaN equal to NaN and 0.0f unequal to -0.0f, which matches
        // Float.hashCode, so equal states hash alike.
        return Float.compare(progress, other.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(progress);
    }

    @Override
    public final String toString() {
        return CollectionHashUtils.appendAndClose(new StringBuilder("Loading(progress="), progress, ')');
    }
}
