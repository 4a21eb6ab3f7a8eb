/*
 * Holds the suspended state of MomentsPlayerController.resumePlayback, with an int and a
 * controller reference left for that method to save and read; invokeSuspend stores the resumed
 * value and re-enters resumePlayback with this object.
 */
package app.moments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumePlaybackContinuation extends ContinuationImpl {
    public int I$0;
    public MomentsPlayerController L$1;
    public Object result;
    public int label;
    public final MomentsPlayerController this$0;

    public ResumePlaybackContinuation(MomentsPlayerController controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumePlayback(0, this);
    }
}
