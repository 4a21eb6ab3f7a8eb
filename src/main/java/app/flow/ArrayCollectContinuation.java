/*
 * Holds the suspended state of AppComponent.collectAll while it walks a GuardedLock array. The
 * array, the current lock and two int locals are kept here. On resume it stores the result, sets
 * label's sign bit and re-enters collectAll with this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayCollectContinuation extends ContinuationImpl {
    public AppComponent L$0;
    public GuardedLock[] L$1;
    public GuardedLock L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final AppComponent this$0;

    public ArrayCollectContinuation(AppComponent component, Continuation continuation) {
        super(continuation);
        this.this$0 = component;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectAll(null, this);
    }
}
