/*
 * Turns a player view holder's skip controls into no-argument functions. invoke casts the holder's
 * listener to PlayerFragment and asks its view model to skip backward for actionId 0 or forward
 * otherwise. Any failure goes to the SDK's global throwable catcher, and invoke returns Unit
 * either way.
 */
package app.blaze.ui;

import com.ixsafen.blazesdk.shared.BlazeSDK;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {
    public final BlazeVideosPlayerViewHolder owner;
    public final int actionId;

    public ActionFunction(BlazeVideosPlayerViewHolder owner, int i) {
        actionId = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(actionId){
            case 0: {
                PlayerFragment fragment = (PlayerFragment) owner.listener;
                try {
                    fragment.getViewModel().skipBackward();
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every id other than 0 lands here, so 1, 5 or -1 all skip forward.
            default: {
                PlayerFragment fragment = (PlayerFragment) owner.listener;
                try {
                    fragment.getViewModel().skipForward();
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
                return kotlin.Unit.INSTANCE;
            }
        }

    }
}
