/*
 * Holds the suspended state of EvtaTecLoader.load, with the L$ fields keeping its locals between
 * suspensions. On resume it stores the result, sets label's sign bit and calls load again with
 * null arguments, so load continues from this object.
 */
package app.content8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import y10.i_2;

public final class ListingLoadContinuation extends ContinuationImpl {
    public EvtaTecLoader L$0;
    public ListingQuery L$1;
    public Object L$2;
    public i_2 L$3;
    public Object result;
    public int label;
    public final EvtaTecLoader this$0;

    public ListingLoadContinuation(EvtaTecLoader evtaTecLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = evtaTecLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, this);
    }
}
