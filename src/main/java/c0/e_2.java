/*
 * Suspension state for g_2's d call; the sign bit set in k on resume marks this continuation as
 * resumed before d is re-entered.
 */
package c0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class e_2 extends ContinuationImpl {

    public final g_2 e;
    public Object d;
    public int k;

    public e_2(g_2 owner, ContinuationImpl completion) {
        super(completion);
        this.e = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        this.k |= Integer.MIN_VALUE;
        return this.e.d(null, 0f, null, this);
    }
}
