/*
 * Keeps only label and result across suspensions of VideoPlayerAdapter.prepareHolder.
 */
package app.blaze.ui;

public final class ContinuationOfM extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public int label;
    public Object result;

    public ContinuationOfM(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered prepareHolder to resume from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.prepareHolder(0, this);
    }
}
