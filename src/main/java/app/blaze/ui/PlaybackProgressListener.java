package app.blaze.ui;

import com.ixsafen.blazesdk.shared.BlazeSDK;
import playback.SeekHandler;
import videos.player.VideoPlayerViewModel;

/**
 * Relays scrub-bar callbacks from the view holder's progress tracker to the owning fragment's view
 * model, routing every failure to the SDK's global throwable catcher.
 */
public final class PlaybackProgressListener implements b8.m0_2 {
    public final VideosPlayerViewHolder owner;

    public PlaybackProgressListener(VideosPlayerViewHolder viewHolder) {
        owner = viewHolder;
    }

    @Override
    public final void k(b8.n0_2 progressTracker, long newValue) {
        VideosPlayerViewHolder owner = this.owner;
        // Only forward scrub moves that are far enough from the last forwarded position.
        boolean timeJumped = Math.abs(newValue - owner.lastUpdateTime) > owner.fadeDuration;

        if (timeJumped) {
            PlayerFragment fragment = (PlayerFragment) owner.listener;
            try {
                VideoPlayerViewModel viewModel = fragment.getViewModel();
                try {
                    SeekHandler seekHandler = viewModel.seekHandler;
                    if (seekHandler != null) {
                        seekHandler.onSeek(newValue);
                    }
                } catch (Throwable throwable) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
                }
            } catch (Throwable throwable) {
                BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
            }

            // Updated even when the seek call threw, so a failing handler is not retried on every
            // small move.
            owner.lastUpdateTime = newValue;
        }
    }

    @Override
    public final void n(b8.n0_2 tracker, long position) {
        PlayerFragment fragment = (PlayerFragment) owner.listener;
        try {
            fragment.getViewModel().onSeekStart(position);
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
        }
    }

    @Override
    public final void o(b8.n0_2 progressTracker, long timeToSeek, boolean shouldResumePlayback) {
        PlayerFragment fragment = (PlayerFragment) owner.listener;
        try {
            fragment.getViewModel().onSeekEnd(timeToSeek, fragment.getViewModel().wasPlayingBeforeSeek);
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
        }
    }
}
