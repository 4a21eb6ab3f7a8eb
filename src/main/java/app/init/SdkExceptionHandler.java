package app.init;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import scope.MomentsActionListener;
import scope.StoryListener;

/**
 * Coroutine context element that forwards uncaught coroutine exceptions to the SDK's global
 * throwable catcher.
 */
public final class SdkExceptionHandler extends coroutines.AbstractContextElement implements MomentsActionListener {
    public SdkExceptionHandler(StoryListener context) {
        super(context);
    }

    @Override
    public final void handleException(Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(exception, null);
    }
}
