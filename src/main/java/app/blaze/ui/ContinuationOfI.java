/*
 * Keeps an AppPlayerView, label and result across suspensions of
 * VideoPlayerAdapter.updateAutoPlay.
 */
package app.blaze.ui;

import player.AppPlayerView;

public final class ContinuationOfI extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public AppPlayerView L$0;
    public int label;
    public Object result;

    public ContinuationOfI(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call below as a resume, so updateAutoPlay continues from this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updateAutoPlay(0, null, this);
    }
}
