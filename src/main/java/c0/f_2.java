/*
 * Suspension state for the static g_2.b call, which receives the owner e; setting k's sign bit on
 * resume marks this object as resumed.
 */
package c0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class f_2 extends ContinuationImpl {

    public final g_2 e;
    public Object d;
    public int k;

    public f_2(g_2 owner, ContinuationImpl completion) {
        super(completion);
        this.e = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        this.k |= Integer.MIN_VALUE;
        return g_2.b(this.e, null, 0f, 0f, null, this);
    }
}
