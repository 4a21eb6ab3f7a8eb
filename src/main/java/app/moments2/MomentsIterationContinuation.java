package app.moments2;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. MomentsIterationContinuation — Continuation for iterateMoments loop; tracks label, iterator and result in invokeSuspend.
public final class MomentsIterationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The iterator is kept here so that after a suspension the loop resumes at the same element
     * instead of restarting.
     */
    public Iterator iterator;
    public final MomentsRepository owner;

    // MomentsIterationContinuation(owner, completion) — Constructor; captures outer fragment for iterateMoments suspend flow.
    public MomentsIterationContinuation(MomentsRepository tvVendorConsentFragment, ContinuationImpl completion) {
        super(completion);
        this.owner = tvVendorConsentFragment;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call to iterateMoments as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchMoments(this);
    }
}
