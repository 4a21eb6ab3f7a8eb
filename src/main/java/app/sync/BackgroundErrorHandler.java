/*
 * Coroutine exception handler that reports every uncaught coroutine exception to the SDK's global
 * throwable catcher, passing null as the second argument and ignoring the context.
 */
package app.sync;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BackgroundErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public BackgroundErrorHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(th, null);
    }
}
