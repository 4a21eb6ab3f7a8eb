/*
 * Coroutine exception handler that hands each throwable it receives to the SDK's global throwable
 * catcher with a null second argument, without reading the coroutine context.
 */
package app.session;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReporterAlt extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ErrorReporterAlt(CoroutineExceptionHandler.Key parentJob) {
        super(parentJob);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(th, null);
    }
}
