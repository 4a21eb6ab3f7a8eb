package transform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final ContentDecoder this$0;

    public ReadContinuation(ContentDecoder delegate, Continuation completion) {
        super(completion);
        this.this$0 = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call, so emit continues from its saved label rather than
        // restarting.
        this.label |= Integer.MIN_VALUE;
        Object obj = this.this$0.emit(null, this);

        return obj;
    }
}
