/*
 * Groups a screen's observable state: six MutableState holders made with the same default key, a
 * snapshot list and a plain saved Bundle.
 */
package app.state4;

import android.os.Bundle;

import app.dispatch.ComposeEmptyKey;
import app.dispatch.ComposerUtils;
import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class StateHolder {
    /**
     * A plain field, not snapshot state, so Compose does not observe writes to it.
     */
    public Bundle savedState;
    public final MutableState errorMessage;
    public final MutableState viewState;
    public final MutableState loadState;
    public final MutableState pendingRequest;
    public final MutableState selection;
    public final SnapshotStateList lock;
    public final MutableState scrollOffset;

    /**
     * The argument seeds viewState; loadState always starts at ReadyState.instance, and the other
     * holders start null.
     */
    public StateHolder(LoadState initialViewState) {
        ComposeEmptyKey emptyKey = ComposeEmptyKey.DEFAULT;
        errorMessage = ComposerUtils.createState(null, emptyKey);
        viewState = ComposerUtils.createState(initialViewState, emptyKey);
        loadState = ComposerUtils.createState(ReadyState.instance, emptyKey);
        pendingRequest = ComposerUtils.createState(null, emptyKey);
        selection = ComposerUtils.createState(null, emptyKey);
        lock = new SnapshotStateList();
        scrollOffset = ComposerUtils.createState(null, emptyKey);
    }
}
