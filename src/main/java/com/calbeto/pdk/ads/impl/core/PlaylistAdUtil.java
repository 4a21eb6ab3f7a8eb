/*
 * Classifies a playlist's ad clips as preroll, midroll or postroll, and numbers each ad within its
 * type. This work runs once, in the constructor. The lookups and createAdInfo then read the two
 * resulting maps, keyed by clip index, and copy the answers into an AdInfoBean.
 */
package com.calbeto.pdk.ads.impl.core;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistAdUtil
{
    private Playlist playlist;
    private Map<Integer, AdType> indexToTypeMap;
    private Map<Integer, Integer> indexToSlotIndexMap;

    public PlaylistAdUtil(Playlist playlist)
    {
        indexToTypeMap = new HashMap();
        indexToSlotIndexMap = new HashMap();
        this.playlist = playlist;
        indexToTypeMap.clear();
        saveAdTypeMap(playlist.getBaseClips());
    }

    /**
     * Leading ads become PREROLL, trailing ads become POSTROLL, and any other ad becomes MIDROLL.
     * Then each ad gets a running count within its type, in playlist order. With clips ad, ad,
     * content, ad, content, ad, the types are PREROLL at 0 and 1, MIDROLL at 3 and POSTROLL at 5,
     * with slot indices 0, 1, 0, 0. If every clip is an ad, the backward pass overwrites them all
     * to POSTROLL. An empty list leaves both maps empty.
     */
    private void saveAdTypeMap(List<BaseClip> baseClips)
    {
        int adIndex = 0;
        int i;

        for (i = 0; i < baseClips.size(); i++)
        {
            BaseClip baseClip = baseClips.get(i);

            if (baseClip.isAd())
            {
                indexToTypeMap.put(baseClip.getSmilIndex(), AdType.PREROLL);
            }
            else
            {
                break;
            }
        }

        for (i = baseClips.size() - 1; i >= 0; i--)
        {
            BaseClip baseClip = baseClips.get(i);

            if (baseClip.isAd())
            {
                indexToTypeMap.put(baseClip.getSmilIndex(), AdType.POSTROLL);
            }
            else
            {
                break;
            }
        }

        Map<AdType, Integer> adTypeToIndexCounter = new EnumMap<AdType, Integer>(AdType.class);

        for (AdType adType : AdType.values())
        {
            adTypeToIndexCounter.put(adType, 0);
        }

        for (int index = adIndex; index < baseClips.size(); index++)
        {
            BaseClip baseClip = baseClips.get(index);

            if (baseClip.isAd())
            {
                // ads already mapped are preroll or postroll
                if (!indexToTypeMap.containsKey(baseClip.getSmilIndex()))
                {
                    // items are midroll
                    if (baseClip.isAd())
                    {
                        indexToTypeMap.put(baseClip.getSmilIndex(), AdType.MIDROLL);
                    }
                }

                // This reads by list position what was stored by smil index, so it relies on each
                // ad's smil index equalling its position in the list.
                AdType currentType = indexToTypeMap.get(index);
                int currentCount = adTypeToIndexCounter.get(currentType);

                indexToSlotIndexMap.put(index, currentCount);
                adTypeToIndexCounter.put(currentType, currentCount + 1);
            }
        }

    }

    /**
     * Keys by getClipIndex, whereas the BaseClip overload below keys by getSmilIndex.
     */
    public AdInfoBean createAdInfo(Clip clip)
    {
        AdInfoBean adInfoBean = new AdInfoBean();

        adInfoBean.setSmilIndex(clip.getClipIndex());
        adInfoBean.setSlotIndex(getIndexInAdType(clip.getClipIndex()));
        adInfoBean.setType(getAdType(clip.getClipIndex()));

        return adInfoBean;
    }

    public AdType getAdType(int index)
    {
        return indexToTypeMap.get(index);
    }

    public int getIndexInAdType(int index)
    {
        // For an index with no ad entry the map returns null, and unboxing that to int throws
        // NullPointerException; createAdInfo does the same for content clips.
        final Integer returnIndex = indexToSlotIndexMap.get(index);

        Debug.get().debug(String.format(PlaylistAdUtil.class.getSimpleName() + " getIndexInAdType called with %s and returning %s", index, returnIndex));
        return returnIndex;
    }

    /**
     * True when the next index has no ad type, meaning the next clip is content or the playlist
     * ends. In the example above, clips 1, 3 and 5 end their groups and clip 0 does not.
     */
    public boolean isLastAdInGroup(Clip clip)
    {
        return indexToTypeMap.get(clip.getClipIndex() + 1) == null;
    }

    public AdInfoBean createAdInfo(BaseClip clip)
    {
        AdInfoBean adInfoBean = new AdInfoBean();

        adInfoBean.setSmilIndex(clip.getSmilIndex());
        adInfoBean.setSlotIndex(getIndexInAdType(clip.getSmilIndex()));
        adInfoBean.setType(getAdType(clip.getSmilIndex()));

        return adInfoBean;
    }

}
