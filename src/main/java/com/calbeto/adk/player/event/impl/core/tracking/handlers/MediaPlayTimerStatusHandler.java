/*
 * A value-change handler for media-playing timer status events, built with a playback-metrics
 * source and a TriggerProcessor.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;

public class MediaPlayTimerStatusHandler implements ValueChangeHandler<MediaPlayingTimerStatus> {

    private final HasPlaybackMetrics playerStatePlaybackMetrics;
    private TriggerProcessor triggerProcessor;

    /**
     * Keeps both references as given; callers pass the same processor that other handlers use so
     * that they share its state.
     */
    public MediaPlayTimerStatusHandler(HasPlaybackMetrics playerStatePlaybackMetrics, TriggerProcessor triggerProcessor) {
        this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;
        this.triggerProcessor = triggerProcessor;
    }

    @Override
    public void onValueChange(ValueChangeEvent<MediaPlayingTimerStatus> event) {

    }
}
