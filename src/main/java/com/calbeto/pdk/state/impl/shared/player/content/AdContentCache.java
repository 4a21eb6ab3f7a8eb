package com.calbeto.pdk.state.impl.shared.player.content;

import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups ad clips into segments and keys each segment by the index of the non-ad base clip that
 * follows it. The map is rebuilt on every init call.
 */
public class AdContentCache {

    // this caches a chapter smil index to the adcontent collection
    // that precede that chapter in the baseclips list
    Map<Integer, List<Content>> smilIndexToAdContentCache = new HashMap<Integer, List<Content>>();

    /**
     * Returns null when no clip has the index, and the caller then skips that ad.
     */
    private Clip findClipForIndex(Playlist playlist, int index) {
        for (Clip clip : playlist.getClips()) {
            if (clip.getClipIndex() == index)
                return clip;
        }
        Debug.get().warn(AdContentCache.class.getSimpleName() + " could not find Clip for baseclip index " + index);
        return null;
    }

    /**
     * Returns null for an unparsable URL, so a Content can end up holding a null media URI.
     */
    private URL makeURI(String url) {
        try {
            return new URL (url);
        }
        catch (MalformedURLException e) {
            Debug.get().warn(AdContentCache.class.getSimpleName() + " unable to parse url " + url);
            return  null;
        }
    }

    /**
     * Returns null for an index that is not a chapter index. A chapter with no ads before it maps
     * to an empty list.
     */
    public List<Content> getForIndex(int smilIndex) {
        return smilIndexToAdContentCache.get(smilIndex);
    }

    public void init(Playlist playlist) {

        // each ad segment is terminated by the next non-ad clip in the collection
        List<Content> adList = new ArrayList<Content>();

        int localOffset = 0;
        boolean firstClipInSegment = true;

        // reset the cache
        smilIndexToAdContentCache = new HashMap<Integer, List<Content>>();

        // Ads that come after the last non-ad clip are never stored. If the clips run ad A,
        // chapter C, ad B, then the map holds only {1: [A]} and B is dropped.
        for (int smilIndex = 0; smilIndex < playlist.getBaseClips().size(); smilIndex++) {
            BaseClip baseClip = playlist.getBaseClips().get(smilIndex);

            // check to see if the baseClip at the current index is an ad
            if(baseClip.isAd()) {
                Clip adClip = findClipForIndex(playlist, smilIndex);
                if (adClip != null) {
                    if (firstClipInSegment) {
                        // reset the segment offset
                        localOffset = 0;
                        firstClipInSegment = false;
                    }

                    // start and end of this clip relative to the start of its ad segment
                    int startTimeForSegment = localOffset;
                    // The offsets run cumulatively within a segment. Two ads that last 10000 and
                    // 5000 get the ranges 0–10000 and 10000–15000.
                    localOffset += (adClip.getEndTime() - adClip.getStartTime());

                    Content currentContent = new Content(startTimeForSegment , localOffset, adClip.getStartTime(), adClip.getEndTime(), adClip.getClipIndex(), makeURI(adClip.getURL()), false, null);
                    // add the local content to the collection of content for the prerolls
                    adList.add(currentContent);
                }

            }
            else {
                // we found a baseclip that is not an ad.  That terminates the preroll ad ad clip segment,
                // so the adlist for the pre-rolls is cached with the next non-ad chapter
                smilIndexToAdContentCache.put(smilIndex, adList);

                // reset the ad list
                adList = new ArrayList<Content>();
                firstClipInSegment = true;
            }
        }
    }
}
