/*
 * Keeps a PlaybackUiState, label and result across suspensions of
 * VideoPlayerAdapter.updateFullScreenButton.
 */
package app.blaze.ui;

import videos.player.PlaybackUiState;

public final class ContinuationOfF extends d20.c_2 {
    public final VideoPlayerAdapter f$0;
    public PlaybackUiState L$0;
    public int label;
    public Object result;

    public ContinuationOfF(VideoPlayerAdapter videoPlayerAdapter, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = videoPlayerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the re-entered updateFullScreenButton treats this object as a
        // frame to resume.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.updateFullScreenButton(0, null, this);
    }
}
