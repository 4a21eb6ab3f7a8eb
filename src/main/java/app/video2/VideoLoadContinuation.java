/*
 * Holds the suspended state of BlVideoViewModel.selectVideo: a view model, a videoId, the resume
 * result and the label. On resume it calls selectVideo again with 0L and this frame.
 */
package app.video2;

import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoLoadContinuation extends ContinuationImpl {
    public BlVideoViewModel model;
    public long videoId;
    public Object result;
    public int label;
    public final BlVideoViewModel viewModel;

    public VideoLoadContinuation(BlVideoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return viewModel.selectVideo(0L, this);
    }
}
