/*
 * Keeps the state of a MultiRoleAdapter.fling call across a suspension, with the saved adapter and
 * accessToken. On resume it records the result, marks label as resumed and calls fling again with
 * this object.
 */
package ui;

import uk.MultiRoleAdapter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {
    public MultiRoleAdapter adapter;
    public long accessToken;
    public Object result;
    public int label;
    public final MultiRoleAdapter this$0;

    public PlaybackContinuation(MultiRoleAdapter delegate, ContinuationImpl completion) {
        super(completion);
        this.this$0 = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fling(0L, 0L, this);
    }
}
