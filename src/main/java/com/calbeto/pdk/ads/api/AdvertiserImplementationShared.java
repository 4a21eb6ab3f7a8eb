/*
 * Operations a player uses to drive an ad plugin. prepareAds hands over the playlist before
 * preloadPod is called for a clip. State changes and failures come back as events through the two
 * listener registrations.
 */
package com.calbeto.pdk.ads.api;

import com.calbeto.adk.volumecontrol.api.HasVolumeControl;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public interface AdvertiserImplementationShared extends HasAdvertiserId, HasAdTextTracks, HasVolumeControl, HasAdAudioTracks {
    void prepareAds(Playlist playlist);

    boolean preloadPod(Clip clip);

    boolean hasPlaybackView();

    boolean isAdClip(Clip clip);

    HandlerRegistration addEventListener(ValueChangeHandler<AdPlaybackState> handler);

    HandlerRegistration addErrorListener(ValueChangeHandler<AdErrorException> handler);

    void finish();
}
