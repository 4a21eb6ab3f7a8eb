package app.sync;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import b20.AbstractCoroutineContextElement;
import f50.a0_2;
import f50.b0_2;

/**
 * Sends uncaught coroutine failures to the SDK's global throwable catcher, with no extra context.
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements b0_2 {
    public CoroutineErrorHandler(a0_2 key) {
        super(key);
    }

    @Override // f50.b0_2
    public final void X(Throwable th) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(th, null);
    }
}
