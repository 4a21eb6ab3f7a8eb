/*
 * Suspension state for WidgetRepository.processItems: when resumed, it stores the incoming value,
 * sets the top bit of labelBits and calls processItems again with itself.
 */
package continuation;

import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation {
    public final WidgetRepository repository;
    public Object value;
    public Iterator iterator;
    public int labelBits;

    public IteratorContinuation(WidgetRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;

    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The top bit follows the Kotlin coroutine convention, letting the resumed function
        // recognise this object as its own continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.processItems(this);
    }
}
