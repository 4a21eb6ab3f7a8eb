/*
 * Keeps the adapter, an int, two longs, label and result across suspensions of
 * VideoPlayerAdapter.updatePlaybackPosition.
 */
package app.blaze.ui;

public final class ContinuationOfC extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public VideoPlayerAdapter L$0;
    public int I$0;
    public long J$0;
    public long J$1;
    public int label;
    public Object result;

    public ContinuationOfC(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume before the call re-enters the method with this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updatePlaybackPosition(0, 0L, 0L, this);
    }
}
