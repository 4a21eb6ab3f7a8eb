/*
 * Supplies the FreeWheel advertiser behaviour shared by its implementations: it identifies ad
 * clips by URL host, fills in clip bounds, and builds the ad utility in prepareAds. adUtil stays
 * null until prepareAds runs.
 */
package com.calbeto.adk.plugins.ads.freewheel.shared;

import com.calbeto.pdk.ads.impl.core.AdvertiserImplementationAbstract;
import com.calbeto.pdk.ads.impl.core.PlaylistAdUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shared code for the freewheel advertising implementations.
 */
public class FreewheelAdvertiserImplementationShared extends AdvertiserImplementationAbstract {

    protected PlaylistAdUtil adUtil;

    public FreewheelAdvertiserImplementationShared() {
    }

    @Override
    public void finish() {
    }

    @Override
    public String getId() {
        // Uses the runtime class name, so each subclass reports its own ID.
        return this.getClass().getName();
    }

    @Override
    public boolean hasPlaybackView() {
        return true;
    }

    @Override
    public boolean isAdClip(Clip clip) {
        try {
            URL url = new URL(clip.getURL());
            String host = url.getHost();
            if (host == null) {
                return false;
            }
            // Lowercases the host first, so "Ads.FreeWheel.TV" matches; a malformed URL yields
            // false.
            return host.toLowerCase().endsWith("freewheel.tv");
        } catch (MalformedURLException e) {
            return false;
        }
    }

    @Override
    public boolean preloadPod(Clip clip) {
        return true;
    }

    @Override
    public void prepareAds(Playlist playlist) {

        // 2147483646 marks an unset clip begin or end; replace it with defaults
        for (BaseClip clip : playlist.getBaseClips()) {
            if (clip.getClipBegin() == 2147483646) {
                // Begin is replaced first so that the end default below builds on the new begin:
                // unset begin and end become 0 and 60000, while begin 5000 with an unset end gives
                // end 65000.
                clip.setClipBegin(0);
            }
            if (clip.getClipEnd() == 2147483646) {
                clip.setClipEnd(clip.getClipBegin() + 60000);
            }
        }
        adUtil = new PlaylistAdUtil(playlist);
    }

    @Override
    public void setVolume(float v) {
        // volume is not handled here
    }
}
