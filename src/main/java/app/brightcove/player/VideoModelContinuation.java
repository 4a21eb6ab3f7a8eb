/*
 * Saved state for the view model's suspended loadVideo call, holding its result and label bits
 * between resumptions.
 */
package app.brightcove.player;

import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class VideoModelContinuation extends ContinuationImpl {

    public final BrightcoveVideoPlayerViewModel model;
    public BrightcoveVideoPlayerViewModel viewModel;
    public Object result;
    public int labelBits;

    public VideoModelContinuation(BrightcoveVideoPlayerViewModel model, Continuation completion) {
        super(completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed, so loadVideo reuses it and continues
        // from its saved state.
        this.labelBits |= Integer.MIN_VALUE;
        return this.model.loadVideo(null, this);
    }
}
