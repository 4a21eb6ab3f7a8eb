/*
 * Keeps two booleans, label and result across suspensions of
 * VideoPlayerAdapter.updatePlayingState.
 */
package app.blaze.ui;

public final class ContinuationOfH extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public boolean Z$1;
    public boolean Z$0;
    public int label;
    public Object result;

    public ContinuationOfH(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered updatePlayingState to resume from this frame's
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updatePlayingState(0, false, false, this);
    }
}
