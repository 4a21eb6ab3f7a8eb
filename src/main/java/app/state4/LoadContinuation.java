/*
 * Holds the resume point of a suspended StateLoader.load call. On resume it stores the result,
 * then calls load again with a null first argument and itself, so load can read the result and
 * label.
 */
package app.state4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateLoader owner;

    public LoadContinuation(StateLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the loader
        label |= 0x80000000;
        return owner.load(null, this);
    }
}
