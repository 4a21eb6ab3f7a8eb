package app.moments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.moments.analytics.MomentsPlayerAnalytics;
import app.moments.analytics.MomentsPlayerViewModel;
import app.blaze.ui.PlayerFragment;
import app.ui.VideosPlayerListener;
import app.ui.VideosPlayerViewHolder;
import videos.player.VideoPlayerViewModel;

import com.ixsafen.blazesdk.shared.BlazeSDK;

/**
 * Play/pause click handler shared by two holder kinds; type 0 expects a MomentsViewHolder, any
 * other value a VideosPlayerViewHolder, or the cast fails.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final RecyclerView.ViewHolder $item;
    /**
     * Play state at the time the listener was built; the click requests the opposite.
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
                MomentsPlayerListener listener = ((MomentsViewHolder) this.$item).listener;
                boolean playing = this.$playing;
                boolean toggled = !playing;
                // Assumes the listener is a MomentsFragment; a ClassCastException here is caught
                // and sent to the SDK catcher.
                MomentsFragment momentsFragment = (MomentsFragment) listener;
                try {
                    MomentsPlayerViewModel momentsPlayerViewModel = (MomentsPlayerViewModel) momentsFragment.getViewModel();
                    try {
                        // Analytics report the action taken: pause when the stored state was not
                        // playing, play when it was, paired with the toggled value sent next.
                        if (!playing) {
                            MomentsPlayerAnalytics.trackPause(momentsPlayerViewModel);
                        } else {
                            MomentsPlayerAnalytics.trackPlay(momentsPlayerViewModel);
                        }
                        momentsPlayerViewModel.onPlayPauseChanged(toggled);
                    } catch (Throwable throwable) {
                        // Errors go to the SDK's global catcher and do not propagate, so a failed
                        // click has no effect on the UI.
                        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                    }
                } catch (Throwable throwable) {
                    // Catches failures from getViewModel or its cast, which the inner try does not
                    // cover.
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
                return;
            default:
                VideosPlayerListener videosListener = ((VideosPlayerViewHolder) this.$item).listener;
                boolean toggledVideo = !this.$playing;
                PlayerFragment playerFragment = (PlayerFragment) videosListener;
                try {
                    ((VideoPlayerViewModel) playerFragment.getViewModel()).onPlayPauseChanged(toggledVideo);
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
                return;
        }
    }
}
