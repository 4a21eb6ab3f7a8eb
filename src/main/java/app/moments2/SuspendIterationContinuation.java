/*
 * Keeps an iterator, a label and the last result while MomentsRepository.suspendIteration is
 * suspended. This keeps the same iterator object reachable between resumptions. Each resume calls
 * suspendIteration on the owning repository with a null first argument.
 */
package app.moments2;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. SuspendIterationContinuation — Continuation for suspendIteration; tracks label, iterator and result across suspensions.
public final class SuspendIterationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator iterator;
    public final MomentsRepository owner;

    public SuspendIterationContinuation(MomentsRepository tvVendorConsentFragment, ContinuationImpl completion) {
        super(completion);
        this.owner = tvVendorConsentFragment;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit with OR leaves the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.suspendIteration(null, this);
    }
}
