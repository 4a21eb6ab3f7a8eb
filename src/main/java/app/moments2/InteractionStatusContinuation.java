/*
 * Keeps an InteractionStatus, an iterator, a label and the last result across suspensions of
 * MomentsRepository.interactionStatus. Each resume stores the new result and calls
 * interactionStatus on the same repository. Its first argument is null, so this continuation is
 * the only thing passed that carries state.
 */
package app.moments2;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. InteractionStatusContinuation — Continuation for interactionStatus; tracks label, status and iterator in invokeSuspend.
public final class InteractionStatusContinuation extends ContinuationImpl {
    public InteractionStatus status;
    public Iterator iterator;
    public Object result;
    public int label;
    public final MomentsRepository owner;

    public InteractionStatusContinuation(MomentsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; the lower bits of label are left as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.interactionStatus(null, this);
    }
}
