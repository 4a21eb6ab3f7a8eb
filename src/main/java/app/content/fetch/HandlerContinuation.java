/*
 * Keeps the state of a ContentLoader.load call across a suspension: the ageRestriction, handler,
 * includeFrom, index and languages fields hold its saved locals, and label holds its resume point.
 * invokeSuspend stores the resumed value in result and calls load again with this object as its
 * continuation.
 */
package app.content.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import content2.PlaylistFilter;

public final class HandlerContinuation extends ContinuationImpl {
    public String ageRestriction;
    public ContentLoader handler;
    public boolean includeFrom;
    public Integer index;
    public Object result;
    public PlaylistFilter languages;
    public int label;
    public final ContentLoader this$0;

    public HandlerContinuation(ContentLoader delegate, ContinuationImpl completion) {
        super(completion);
        this.this$0 = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells load that this is a resumed call, so it continues from the
        // saved label and does not start over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, null, 0, null, null, null, null, false, this);
    }
}
