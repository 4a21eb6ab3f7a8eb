/*
 * Forwards TimeBar scrub events from a player view holder to its fragment's view model. Start and
 * stop pass straight through. Moves are thinned, so a seek is sent only once the position drifts
 * more than fadeDuration from the last one sent. Each handler casts the holder's listener to
 * PlayerFragment and reports failures to the SDK's global throwable catcher.
 */
package app.blaze.ui;

import androidx.media3.ui.TimeBar;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import videos.player.VideoPlayerViewModel;

public final class PlaybackProgressListener implements TimeBar.OnScrubListener {
    public final BlazeVideosPlayerViewHolder owner;

    public PlaybackProgressListener(BlazeVideosPlayerViewHolder viewHolder) {
        owner = viewHolder;
    }

    /**
     * With lastUpdateTime 10000 and fadeDuration 500, a move to 10400 is dropped, while a move to
     * 10600 seeks and becomes the new reference.
     */
    @Override
    public final void onScrubMove(TimeBar progressTracker, long newValue) {
        BlazeVideosPlayerViewHolder owner = this.owner;
        // Only forward scrub moves that are far enough from the last forwarded position.
        boolean timeJumped = Math.abs(newValue - owner.lastUpdateTime) > owner.fadeDuration;

        if (timeJumped) {
            PlayerFragment fragment = (PlayerFragment) owner.listener;
            try {
                VideoPlayerViewModel viewModel = fragment.getViewModel();
                try {
                    viewModel.seekTo(newValue);
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
            } catch (Throwable throwable) {
                BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
            }

            // This is updated even if the seek threw, so the next move is measured from here.
            owner.lastUpdateTime = newValue;
        }
    }

    @Override
    public final void onScrubStart(TimeBar tracker, long position) {
        PlayerFragment fragment = (PlayerFragment) owner.listener;
        try {
            fragment.getViewModel().onSeekStart(position);
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
        }
    }

    /**
     * onSeekEnd gets true only for a scrub that finished without being canceled.
     */
    @Override
    public final void onScrubStop(TimeBar progressTracker, long timeToSeek, boolean canceled) {
        PlayerFragment fragment = (PlayerFragment) owner.listener;
        try {
            fragment.getViewModel().onSeekEnd(timeToSeek, !canceled);
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
        }
    }
}
