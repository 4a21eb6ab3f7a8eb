/*
 * Connects swipe-to-dismiss gestures to the moments player: a completed dismiss exits with the
 * SWIPE trigger, while a cancelled one leaves the player unchanged.
 */
package app.moments;

import app.gesture.StoryExitCallback;

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger;

public final class SwipeExitListener implements StoryExitCallback {
    public final MomentsFragment player;

    public SwipeExitListener(MomentsFragment momentsFragment) {
        this.player = momentsFragment;
    }

    @Override
    public final void onDismiss() {
        this.player.getViewModel();
        this.player.exitPlayer(EventExitTrigger.SWIPE);
    }

    @Override
    public final void onDismissCancelled() {
    }
}
