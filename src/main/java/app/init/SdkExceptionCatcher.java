package app.init;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import scope.MomentsActionListener;
import scope.StoryListener;

/**
 * Coroutine context element that forwards uncaught coroutine exceptions to the SDK's global
 * throwable catcher.
 */
public final class SdkExceptionCatcher extends coroutines.AbstractContextElement implements MomentsActionListener {
    public SdkExceptionCatcher(StoryListener context) {
        super(context);
    }

    @Override
    public final void handleException(Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(exception, null);
    }
}
