/*
 * Base for ad plugins that owns two handler lists, one for playback states and one for errors, and
 * answers every track query with an empty result. Listeners register through the add methods, and
 * subclasses notify them by firing events on the protected fields, so both sides share the same
 * lists.
 */
package com.calbeto.pdk.ads.impl.core;

import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdTextTracks;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;

public abstract class AdvertiserImplementationAbstract implements AdvertiserImplementationShared,HasAdTextTracks {

    /**
     * Subclasses fire on these fields, and every handler added through addEventListener or
     * addErrorListener receives each event.
     */
    protected final HasValueChangeHandlers<AdPlaybackState> adPlaybackStateHasValueChangeHandlers = new HasValueChangeHandlersTrait<AdPlaybackState>();
    protected final HasValueChangeHandlers<AdErrorException> adErrorExceptionHasValueChangeHandlers = new HasValueChangeHandlersTrait<AdErrorException>();

    @Override
    public HandlerRegistration addErrorListener(ValueChangeHandler<AdErrorException> handler) {
        return adErrorExceptionHasValueChangeHandlers.addValueChangeHandler(handler);
    }

    @Override
    public HandlerRegistration addEventListener(ValueChangeHandler<AdPlaybackState> handler) {
        return adPlaybackStateHasValueChangeHandlers.addValueChangeHandler(handler);
    }

    @Override
    public AudioTrack[] getAudioTracks() {
        // Returns a new empty array, not null, so callers can loop without a check.
        return new AudioTrack[0];
    }

    @Override
    public AudioTrack getCurrentAudioTrack() {
        // No audio track is ever current here, so callers get null.
        return null;
    }

    @Override
    public TextTrack[] getTextTracks()
    {
        return new TextTrack[0];
    }

    @Override
    public void setTextTrackByIndex(int textTrackIndex)
    {
        // no-op
    }

    @Override
    public void setAudioTrackByIndex(int audioTrackIndex) {
        // no-op
    }
}
