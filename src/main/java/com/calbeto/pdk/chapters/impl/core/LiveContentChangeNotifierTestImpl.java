/*
 * Implements LiveContentChangeNotifier with two handler sets that callers drive by hand.
 * changeChapter fires an empty LiveContentChange to content listeners, while startAd, nextAd and
 * endAd build AdChange values and fire them to ad listeners. The getters return the same instances
 * the fire methods use, so a listener must register before a fire call to receive it.
 */
package com.calbeto.pdk.chapters.impl.core;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.contentsequencer.api.data.AdChange;
import com.calbeto.pdk.contentsequencer.api.data.LiveContentChange;

public class LiveContentChangeNotifierTestImpl implements LiveContentChangeNotifier {

    private final HasValueChangeHandlers<LiveContentChange> contentHasValueChangeHandlers;
    private final HasValueChangeHandlers<AdChange> adsHasValueChangeHandlers;

    public LiveContentChangeNotifierTestImpl() {
        contentHasValueChangeHandlers = new HasValueChangeHandlersTrait<>();
        adsHasValueChangeHandlers = new HasValueChangeHandlersTrait<>();
    }

    public void changeChapter() {
        contentHasValueChangeHandlers.fireEvent(new ValueChangeEvent<LiveContentChange>(new LiveContentChange()));
    }

    public void endAd() {
        // Fires an END change with zero remaining time and lastLiveSsaAd set. The three-argument
        // AdChange constructor leaves breakLength at 0.
        adsHasValueChangeHandlers.fireEvent(new ValueChangeEvent<>(new AdChange(AdChange.AdChangeType.END, 0, true)));
    }

    @Override
    public HasValueChangeHandlers<AdChange> getAdChangeHandler() {
        return adsHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<LiveContentChange> getLiveContentChangeHandler() {
        return contentHasValueChangeHandlers;
    }

    public void nextAd(int remainingTime) {
        // Also fires END rather than START, but with lastLiveSsaAd false and the caller's
        // remaining time as the length.
        adsHasValueChangeHandlers.fireEvent(new ValueChangeEvent<>(new AdChange(AdChange.AdChangeType.END, remainingTime, false)));
    }

    public void startAd(int breakLength, int remainingTimeInBreak) {
        // The four-argument constructor keeps breakLength and stores remainingTimeInBreak as the
        // length; startWithAd stays false.
        adsHasValueChangeHandlers.fireEvent(new ValueChangeEvent<>(new AdChange(AdChange.AdChangeType.START, breakLength, remainingTimeInBreak, false)));
    }
}
