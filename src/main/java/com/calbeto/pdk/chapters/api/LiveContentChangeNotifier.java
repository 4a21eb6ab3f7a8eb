package com.calbeto.pdk.chapters.api;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.contentsequencer.api.data.AdChange;
import com.calbeto.pdk.contentsequencer.api.data.LiveContentChange;

/**
 * Provides the handlers for {@link LiveContentChange} and {@link AdChange} events.
 */
public interface LiveContentChangeNotifier {
    /**
     * Both handlers belong to one notifier, so listeners for ads and live content share a source.
     */
    HasValueChangeHandlers<AdChange> getAdChangeHandler();

    HasValueChangeHandlers<LiveContentChange> getLiveContentChangeHandler();
}
