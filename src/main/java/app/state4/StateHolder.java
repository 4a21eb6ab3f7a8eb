package app.state4;

import android.os.Bundle;

import app.dispatch.ComposeEmptyKey;
import app.dispatch.ComposerUtils;
import app.dispatch.StateCell;

import snapshot.StateStore;

/**
 * Holds the observable cells for one screen. All cells except viewState and loadState start as
 * null.
 */
public final class StateHolder {
    public Bundle savedState;
    public final StateCell errorMessage;
    public final StateCell viewState;
    public final StateCell loadState;
    public final StateCell pendingRequest;
    public final StateCell selection;
    public final StateStore lock;
    public final StateCell scrollOffset;

    public StateHolder(LoadState initialViewState) {
        ComposeEmptyKey emptyKey = ComposeEmptyKey.DEFAULT;
        errorMessage = ComposerUtils.createState(null, emptyKey);
        viewState = ComposerUtils.createState(initialViewState, emptyKey);
        // Loading starts in the ready state, independent of the view state passed in.
        loadState = ComposerUtils.createState(ReadyState.instance, emptyKey);
        pendingRequest = ComposerUtils.createState(null, emptyKey);
        selection = ComposerUtils.createState(null, emptyKey);
        // A plain store used as a lock object. It is not an observable cell.
        lock = new StateStore();
        scrollOffset = ComposerUtils.createState(null, emptyKey);
    }
}
