/*
 * Carries only a label and the last result for MomentsRepository.prepareMoments. Resuming stores
 * the result, sets the top bit of label and calls prepareMoments on the owner again with a null
 * first argument.
 */
package app.moments2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. PrepareMomentsContinuation — Continuation for MomentsRepository.prepareMoments; stores label/result and delegates to owner.prepareMoments(null, this).
public final class PrepareMomentsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MomentsRepository owner;

    public PrepareMomentsContinuation(MomentsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prepareMoments(null, this);
    }
}
