/*
 * Coroutine exception handler that passes every uncaught exception it receives to the global
 * throwable catcher, with a null second argument and without consulting the coroutine context.
 */
package app.init;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkExceptionCatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public SdkExceptionCatcher(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(exception, null);
    }
}
