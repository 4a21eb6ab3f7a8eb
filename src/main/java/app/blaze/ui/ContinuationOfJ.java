/*
 * Keeps the adapter, a PlayButtonState, an int, label and result across suspensions of
 * VideoPlayerAdapter.updatePlayButtonState.
 */
package app.blaze.ui;

import app.player.PlayButtonState;

public final class ContinuationOfJ extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public VideoPlayerAdapter L$0;
    public PlayButtonState L$1;
    public int I$0;
    public int label;
    public Object result;

    public ContinuationOfJ(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry below as resuming this frame rather than
        // starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updatePlayButtonState(null, 0, this);
    }
}
