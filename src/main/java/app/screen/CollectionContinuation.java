/*
 * Saved frame for ItemFilter.loadMatching across suspensions; besides label and result it keeps
 * two collections, an iterator and the registry list as locals, so iteration can continue from the
 * same position when invokeSuspend calls loadMatching again.
 */
package app.screen;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public Collection state;

    public Collection data;

    public Iterator iterator;

    public List registry;
    public Object result;
    public int label;
    public final ItemFilter box;

    public CollectionContinuation(ItemFilter viewBox, ContinuationImpl continuation) {
        super(continuation);
        this.box = viewBox;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return this.box.loadMatching(null, null, this);
    }
}
