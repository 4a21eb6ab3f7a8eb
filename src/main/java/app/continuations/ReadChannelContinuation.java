/*
 * Keeps the suspended frame of ColorUtils.writeToChannel. It holds the target ByteWriteChannel and
 * the source OutgoingContent across suspensions. On resume it stores the value, flags label and
 * re-enters writeToChannel with this frame.
 */
package app.continuations;

import io.ktor.http.content.OutgoingContent;
import app.utils.ColorUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.ktor.utils.io.ByteWriteChannel;

public final class ReadChannelContinuation extends ContinuationImpl {
    public ByteWriteChannel channel;
    public int label;
    public Object result;
    public OutgoingContent source;

    public ReadChannelContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
    	result = obj;
    	// mark the frame as resumed before re-entering the suspend function
    	label |= Integer.MIN_VALUE;
    	// Both leading arguments are null, so only this frame carries channel, source and label
    	// into the re-entered call.
    	return ColorUtils.writeToChannel(null, null, this);
    }
}
