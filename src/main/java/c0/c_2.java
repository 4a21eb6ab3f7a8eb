/*
 * Suspension state for g_2's c call, keeping a Function1 in d across pauses; setting the sign bit
 * of n on resume marks this object as resumed before c is re-entered.
 */
package c0;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class c_2 extends ContinuationImpl {

    public final g_2 k;
    public Function1 d;
    public Object e;
    public int n;

    public c_2(g_2 owner, ContinuationImpl completion) {
        super(completion);
        this.k = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.e = result;
        this.n |= Integer.MIN_VALUE;
        return this.k.c(null, 0f, null, this);
    }
}
