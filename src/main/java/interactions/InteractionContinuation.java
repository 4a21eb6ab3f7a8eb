/*
 * Saves the state of InteractionStatusRepository.getInteraction across a suspension: label records
 * the resume point and result holds the value it resumes with.
 */
package interactions;

public final class InteractionContinuation extends d20.c_2 {
    public int label;
    public final InteractionStatusRepository repository;
    public Object result;

    public InteractionContinuation(InteractionStatusRepository repository, d20.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getInteraction with this object, whose label and result carry the state to
        // resume from.
        return this.repository.getInteraction(null, this);
    }
}
