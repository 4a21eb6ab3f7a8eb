/*
 * Holds the suspended state of BlVideoViewModel.loadContent. It keeps a view model, a video, a
 * VideoPlaylistFactory request, the resume result and a step label.
 */
package app.video2;

import app.video.VideoPlaylistFactory;
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel;
import content2.VideoEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoPlayContinuation extends ContinuationImpl {
    public BlVideoViewModel model;
    public VideoEntity video;
    public VideoPlaylistFactory request;
    public Object result;
    public int label;
    public final BlVideoViewModel viewModel;

    public VideoPlayContinuation(BlVideoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before the static loadContent is re-entered with the owning
        // view model and this frame.
        label |= 0x80000000;
        return BlVideoViewModel.loadContent(viewModel, this);
    }
}
