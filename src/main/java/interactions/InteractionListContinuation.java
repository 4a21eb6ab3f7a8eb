/*
 * Holds the state of InteractionStatusRepository.getInteractions across a suspension: label marks
 * the resume point, result holds the resumed value, and L$0 keeps a List between steps.
 */
package interactions;

import java.util.List;

public final class InteractionListContinuation extends d20.c_2 {
    public List L$0;
    public int label;
    public final InteractionStatusRepository repository;
    public Object result;

    public InteractionListContinuation(InteractionStatusRepository repository, d20.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getInteractions with this object as its continuation.
        return this.repository.getInteractions(null, this);
    }
}
