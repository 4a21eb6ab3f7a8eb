/*
 * Toggles playback when a player view is clicked, using the play state captured when the listener
 * was built. A type of 0 treats the holder as a moments item and sends analytics plus the toggled
 * state to the MomentsPlayerViewModel. Any other type treats it as a Blaze videos item and
 * forwards the toggled state to the PlayerFragment view model. Failures inside those calls go to
 * the BlazeSDK global throwable catcher instead of propagating.
 */
package app.moments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.moments.analytics.MomentsPlayerAnalyticsKt;
import app.moments.analytics.MomentsPlayerViewModel;
import app.blaze.ui.PlayerFragment;
import app.blaze.ui.BlazeVideosPlayerViewHolder;
import app.blaze.ui.StoryListener;
import moments.MomentsActionListener;
import moments.MomentsViewHolder;

import com.ixsafen.blazesdk.shared.BlazeSDK;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final RecyclerView.ViewHolder $item;
    /**
     * Captured once and never updated, so every click sends its negation, and clicking the same
     * listener twice sends the same value twice.
     */
    public final boolean $playing;

    public ClickHandler(RecyclerView.ViewHolder holder, boolean playing, int type) {
        this.type = type;
        this.$item = holder;
        this.$playing = playing;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The holder and listener casts sit outside the try blocks, so a holder or
                // listener of another type throws out of onClick.
                MomentsActionListener listener = ((MomentsViewHolder) this.$item).getListener();
                boolean playing = this.$playing;
                boolean toggled = !playing;
                MomentsFragment momentsFragment = (MomentsFragment) listener;
                // The outer catch covers getViewModel and its cast, and the inner one covers
                // tracking and setPlaying.
                try {
                    MomentsPlayerViewModel momentsPlayerViewModel = (MomentsPlayerViewModel) momentsFragment.getViewModel();
                    try {
                        // Analytics report the action taken: pause when the stored state was
                        // playing, play when it was not, paired with the toggled value sent next.
                        if (playing) {
                            MomentsPlayerAnalyticsKt.trackPause(momentsPlayerViewModel);
                        } else {
                            MomentsPlayerAnalyticsKt.trackPlay(momentsPlayerViewModel);
                        }
                        momentsPlayerViewModel.setPlaying(toggled, true);
                    } catch (Throwable throwable) {
                        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                    }
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
                return;
            default:
                StoryListener videosListener = ((BlazeVideosPlayerViewHolder) this.$item).listener;
                boolean toggledVideo = !this.$playing;
                PlayerFragment playerFragment = (PlayerFragment) videosListener;
                try {
                    playerFragment.getViewModel().onPlayPauseClicked(toggledVideo);
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
                return;
        }
    }
}
