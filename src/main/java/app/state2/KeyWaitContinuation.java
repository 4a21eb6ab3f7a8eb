/*
 * Resume point for a suspended KeyFilterCollector.emit call: it stores the resumed result, sets
 * the top bit of label, and calls emit again with null and itself as the continuation.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class KeyWaitContinuation extends ContinuationImpl {
	public final KeyFilterCollector owner;
	public Object result;
	public int label;
	
	public KeyWaitContinuation(KeyFilterCollector keyFilterCollector,
                               Continuation continuation) {
		super(continuation);
		owner = keyFilterCollector;
	}

	@Override
	public final Object invokeSuspend(Object outcome) {
		this.result = outcome;
		// Sets the sign bit without touching the lower bits of label, which keep their value.
		this.label |= Integer.MIN_VALUE;
		return owner.emit(null, (Continuation) this);
	}
}
