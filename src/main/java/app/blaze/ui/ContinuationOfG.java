/*
 * Keeps one boolean, label and result across suspensions of VideoPlayerAdapter.updateMuteState.
 */
package app.blaze.ui;

public final class ContinuationOfG extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public boolean Z$0;
    public int label;
    public Object result;

    public ContinuationOfG(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the re-entry below as resuming this saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updateMuteState(0, false, this);
    }
}
