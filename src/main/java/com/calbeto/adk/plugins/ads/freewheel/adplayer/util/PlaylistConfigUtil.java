/*
 * Reads ids and durations for a FreeWheel ad request from the configuration and from the
 * playlist's clips. Network ids fall back from video asset to site section to the default network
 * id, and a negative value means unset. When nothing resolves, findVideoAssetId,
 * findVideoAssetNetworkId and getSiteSectionNetworkId report an IllegalArgumentException to the
 * handler and then return null or -1 instead of throwing, so callers must check what comes back.
 */
package com.calbeto.adk.plugins.ads.freewheel.adplayer.util;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.util.confighelper.AssetId;
import com.calbeto.adk.plugins.ads.freewheel.configuration.FreeWheelConfiguration;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import tv.freewheel.ad.interfaces.IConstants;

/**
 * Utility class for extracting metadata about a Playlist for use in Freewheel ads
 */
public class PlaylistConfigUtil {
    private FreeWheelConfiguration configuration;
    private FreewheelAdPlayer.FWAdHandler handler;

    public PlaylistConfigUtil(FreeWheelConfiguration configuration, FreewheelAdPlayer.FWAdHandler handler) {
        this.configuration = configuration;
        this.handler = handler;
    }

    /**
     * Scans in playlist order and returns the first clip that is not an ad, or null if the
     * playlist is empty or holds only ads.
     */
    private BaseClip findFirstNonAdClip(Playlist maincontent) {
        BaseClip clip = null;
        int size = maincontent.getBaseClips().size();
        int i = 0;
        while (clip == null && i < size) {
            BaseClip tmpClip = maincontent.getBaseClips().get(i);
            if (!tmpClip.isAd()) {
                clip = tmpClip;
            }
            i++;
        }
        return clip;
    }

    /**
     * get Content duration in seconds
     * content duration is in milliseconds
     */
    public int findContentDurationInSeconds(Playlist playlist) {
        int duration = 0;
        for (BaseClip clip : playlist.getBaseClips()) {
            if (!clip.isAd()) {
                int delta = clip.getClipEnd() - clip.getClipBegin();
                if(delta > 0){ // only positive durations are counted
                    duration += delta;
                }
            }
        }
        // Integer division truncates: content clips of 0–45500 and 45500–90999 sum to 90999 ms and
        // give 90 seconds.
        return duration/1000;
    }

    /**
     * Unlike findVideoAssetNetworkId, never reports an error: when all three ids are negative it
     * returns the default network id as it is, possibly -1.
     */
    public int findNetworkId() {
        if (configuration.getVideoAssetNetworkId() >= 0) {
            return configuration.getVideoAssetNetworkId();
        } else if (configuration.getSiteSectionNetworkId() >= 0){
            return configuration.getSiteSectionNetworkId();
        }
        return configuration.getNetworkId();
    }

    /**
     * Find video asset Id in either the override, contentCustomData or contentID
     */
    public AssetId findVideoAssetId(Playlist pl, IConstants c) {
        AssetId id;

        // A non-empty override wins over anything in the playlist and is always typed as a custom
        // id.
        String videoAssetOverrideId = configuration.getVideoAssetOverrideId();
        if (videoAssetOverrideId != null && !videoAssetOverrideId.equals("")) {
            return new AssetId(videoAssetOverrideId, c.ID_TYPE_CUSTOM());
        }

        // Get the first non-ad base clip
        BaseClip maincontent = findFirstNonAdClip(pl);
        // If the playlist has no content clip, maincontent is null and the id is reported as
        // unresolved.
        String videoAssetId = maincontent == null ? null : maincontent.getContentCustomData().getMap().get(configuration.getCustomVideoAssetIdField());
        // Custom data under the configured field takes precedence over the content id, and an
        // empty custom value still counts because only null is rejected; the content id is typed
        // as a FreeWheel id instead of a custom one.
        if (videoAssetId != null) {
            id = new AssetId(videoAssetId, c.ID_TYPE_CUSTOM());
        } else if (maincontent != null && maincontent.getContentID() != null && !maincontent.getContentID().equals("")) {
            id = new AssetId(maincontent.getContentID() , c.ID_TYPE_FW());
        } else {
            // Still returns null after reporting, so the caller must skip setting the video asset.
            id = null;
            handler.onError(new IllegalArgumentException(
                    "Could not resolve Freewheel video asset id from configuration"));
        }
        return id;
    }

    /**
     * Takes the first non-negative of the video asset, site section and default network ids; e.g.
     * asset -1 and section 12 give 12.
     */
    public int findVideoAssetNetworkId() {
        if (configuration.getVideoAssetNetworkId() >= 0) {
            return configuration.getVideoAssetNetworkId();
        } else if (configuration.getSiteSectionNetworkId() >= 0) {
            return configuration.getSiteSectionNetworkId();
        } else if (configuration.getNetworkId() >= 0) {
            return configuration.getNetworkId();
        }
        handler.onError(new IllegalArgumentException("Could not resolve Freewheel site section network id from configuration"));
        return -1;
    }

    /**
     * Same fallback without the video asset step, and 0 counts as a valid id because only negative
     * values are skipped.
     */
    public int getSiteSectionNetworkId() {
        if(configuration.getSiteSectionNetworkId() >= 0){
            return configuration.getSiteSectionNetworkId();
        } else if (configuration.getNetworkId() >= 0) {
            return configuration.getNetworkId();
        }
        handler.onError(new IllegalArgumentException("Could not resolve Freewheel site section network id from configuration"));
        return -1;
    }
}
