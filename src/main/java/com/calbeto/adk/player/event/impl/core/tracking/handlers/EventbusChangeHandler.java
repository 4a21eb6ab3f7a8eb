/*
 * Turns player-state timeline changes into TriggerProcessor calls. Clip start and clip end fire
 * event-based tracking, each playing update is forwarded as a position tick, and a release start
 * reloads the processor's per-clip tracking URLs from the new playlist. Other states are ignored.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;

public class EventbusChangeHandler implements ValueChangeHandler<PlayerStateStatusTimeline> {

    private final TriggerProcessor triggerProcessor;
    private final HasPlaybackMetrics playerStatePlaybackMetrics;

    public EventbusChangeHandler(TriggerProcessor triggerProcessor, HasPlaybackMetrics playerStatePlaybackMetrics) {

        this.triggerProcessor = triggerProcessor;
        this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;
    }

    @Override
    public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {

        // Handles one timeline event at a time per handler; the processor also takes its own lock
        // on the TriggerProcessor class.
        synchronized (this) {
            switch (event.getValue().getState()) {
                case MEDIA_START_PRE:
                    // PLAYING_CLIP also makes the processor cache this clip, which its mute and
                    // unmute handlers later fire against.
                    this.triggerProcessor.onEventTrackingUrl(TriggerProcessor.TriggerType.PLAYING_CLIP, event.getValue().getClip(), event.getValue().getTimeInfo());
                    break;
                case MEDIA_PLAYING:
                    this.triggerProcessor.onPositionTick(event.getValue().getPlaylist(), event.getValue().getClip(), event.getValue().getTimeInfo());
                    break;
                case MEDIA_END:
                    this.triggerProcessor.onEventTrackingUrl(TriggerProcessor.TriggerType.ENDING_CLIP, event.getValue().getClip(), event.getValue().getTimeInfo());
                    break;
                case RELEASE_START:
                    // This has to arrive before a release's clip events; until then the processor
                    // has no URLs for those clip indexes and fires nothing.
                    this.triggerProcessor.setReleasePlaylist(event.getValue().getPlaylist());
                    break;
                default:
                    break;
            }
        }
    }
}
