package app.blaze.ui;

import app.videos.VideosOverlayVisibilityState;

/**
 * Suspension state for updateVideoState, keeping the receiver, the overlay visibility state and
 * the index across suspension.
 */
public final class ContinuationOfE extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public VideoPlayerAdapter L$0;
    public VideosOverlayVisibilityState L$1;
    public int I$0;
    public int label;
    public Object result;

    public ContinuationOfE(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the null state and index passed below are not used.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updateVideoState(null, 0, this);
    }
}
