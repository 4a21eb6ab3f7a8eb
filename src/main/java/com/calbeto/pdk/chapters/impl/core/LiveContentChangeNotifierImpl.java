/*
 * Holds two separate event channels, one for live content changes and one for ad changes, each
 * created once in the constructor. The getters return those same instances on every call, so all
 * holders of this notifier register handlers on, and fire events through, the same two channels.
 */
package com.calbeto.pdk.chapters.impl.core;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.contentsequencer.api.data.AdChange;
import com.calbeto.pdk.contentsequencer.api.data.LiveContentChange;

public class LiveContentChangeNotifierImpl implements LiveContentChangeNotifier {

    private final HasValueChangeHandlers<LiveContentChange> contentHasValueChangeHandlers;
    private final HasValueChangeHandlers<AdChange> adsHasValueChangeHandlers;

    public LiveContentChangeNotifierImpl() {
        this.contentHasValueChangeHandlers = new HasValueChangeHandlersTrait<LiveContentChange>();
        this.adsHasValueChangeHandlers = new HasValueChangeHandlersTrait<AdChange>();
    }

    @Override
    public HasValueChangeHandlers<AdChange> getAdChangeHandler() {
        return adsHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<LiveContentChange> getLiveContentChangeHandler() {
        return contentHasValueChangeHandlers;
    }
}
