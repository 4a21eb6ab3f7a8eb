package app.continuations;

import app.content.ContentSource;
import app.utils.ColorUtils;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.o_2;

public final class ReadChannelContinuation extends Continuation {
    public o_2 channel;
    public int label;
    public Object result;
    public ContentSource source;

    public ReadChannelContinuation(app.coroutinebase.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
    	// The resumed value is stored before re-entry so writeToChannel can read it from this
    	// frame.
    	result = obj;
    	// mark the frame as resumed before re-entering the suspend function
    	label |= Integer.MIN_VALUE;
    	return ColorUtils.writeToChannel(null, null, this);
    }
}
