/*
 * Keeps a RecyclerView, a view holder, an int, label and result across suspensions of
 * VideoPlayerAdapter.findViewHolderAt.
 */
package app.blaze.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ContinuationOfD extends d20.c_2 {
    public RecyclerView L$0;
    public final VideoPlayerAdapter f$0;
    public BlazeVideosPlayerViewHolder L$1;
    public int I$0;
    public int label;
    public Object result;

    public ContinuationOfD(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resume of this frame rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.findViewHolderAt(0, this);
    }
}
