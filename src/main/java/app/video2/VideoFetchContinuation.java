/*
 * Holds the suspended state of BlVideoViewModel.loadVideoDetails. Its fields keep that function's
 * locals (input, change, list, video, request), the resume result and a step label between
 * suspensions. invokeSuspend re-enters loadVideoDetails with null and this frame.
 */
package app.video2;

import app.video.VideoPlaylistFactory;
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel;
import content2.VideoEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class VideoFetchContinuation extends ContinuationImpl {
    public Object input;
    public Long change;
    public List list;
    public VideoEntity video;
    public VideoPlaylistFactory request;
    public Object result;
    public int label;
    public final BlVideoViewModel viewModel;

    public VideoFetchContinuation(BlVideoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the label's top bit before re-entry, so the label carries this flag alongside the
        // step.
        label |= 0x80000000;
        return viewModel.loadVideoDetails(null, this);
    }
}
