/*
 * Suspension state for f_2's b call; setting the sign bit of k on resume marks this object as
 * resumed before b is re-entered.
 */
package bz;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class e_2 extends ContinuationImpl {

    public final f_2 e;
    public Object d;
    public int k;

    public e_2(f_2 owner, ContinuationImpl completion) {
        super(completion);
        this.e = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        this.k |= Integer.MIN_VALUE;
        return this.e.b(null, this);
    }
}
