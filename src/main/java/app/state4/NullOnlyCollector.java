/*
 * Flow collector that completes at once with Unit for null emissions and throws ClassCastException
 * for any other value, never suspending.
 */
package app.state4;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NullOnlyCollector implements kotlinx.coroutines.flow.FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Only null values are expected here
        if (value != null) {
            throw new ClassCastException();
        }
        return Unit.INSTANCE;
    }
}
