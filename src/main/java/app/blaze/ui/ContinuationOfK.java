/*
 * Keeps the adapter, a boolean, an int, label and result across suspensions of
 * VideoPlayerAdapter.updateLikeState.
 */
package app.blaze.ui;

public final class ContinuationOfK extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public VideoPlayerAdapter L$0;
    public boolean Z$0;
    public int I$0;
    public int label;
    public Object result;

    public ContinuationOfK(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call below as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updateLikeState(false, 0, this);
    }
}
