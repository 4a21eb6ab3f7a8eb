/*
 * Carries InteractionStatusRepository.saveInteraction across suspensions: label marks where to
 * resume, result holds the resumed value, and L$0 and L$1 keep an object and a String between
 * steps.
 */
package interactions;

public final class InteractionSaveContinuation extends d20.c_2 {
    public Object L$0;
    public String L$1;
    public int label;
    public final InteractionStatusRepository repository;
    public Object result;

    public InteractionSaveContinuation(InteractionStatusRepository repository, d20.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters saveInteraction with this object as its continuation.
        return this.repository.saveInteraction(null, null, null, this);
    }
}
