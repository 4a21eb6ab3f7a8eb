/*
 * Sorts a clip's or a playlist's raw image maps into overlays and banners, and reads image tracks.
 * isOverlay decides the split, so each map of a list becomes either an Overlay or a Banner, never
 * both, and setCommonData fills the fields the two share. Overlay and banner numbers go through
 * Integer.parseInt and throw on bad text, while image track sizes fall back to 0 through tryParse.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.Banner;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.ImageTrack;
import com.calbeto.pdk.smil.api.shared.data.Overlay;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageManager
{

    /**
     * A map is an overlay when its region is "overlayAd", "player" or "tpPlayer", or when it has a
     * non-null isTopLevelTag value of any content.
     */
    private boolean isOverlay(Map<String, String> map)
    {
        boolean overlayRegion;
        if ("overlayAd".equals(map.get("region")) || "player".equals(map.get("region")) || "tpPlayer".equals(map.get("region")))
        {
            overlayRegion = true;
        } else
        {
            overlayRegion = false;
        }
        return overlayRegion || map.get("isTopLevelTag") != null;
    }

    /**
     * Returns null rather than an empty list, both for null input and when every map is an
     * overlay; the list is created only on the first banner.
     */
    private List<Banner> parseBanners(List<Map<String, String>> list)
    {
        List<Banner> bannerList = null;
        if (list == null)
        {
            return null;
        }
        for (Iterator<Map<String, String>> iterator = list.iterator(); iterator.hasNext();)
        {
            Map<String, String> map = iterator.next();
            if (!isOverlay(map))
            {
                Banner banner = new Banner();
                setCommonData(map, banner);
                if (bannerList == null)
                {
                    bannerList = new ArrayList<Banner>();
                }
                bannerList.add(banner);
            }
        }

        return bannerList;
    }

    /**
     * Returns null for null or empty input. A missing URL, MIME type, height or width leaves the
     * ImageTrack's own default, while a height or width that is present but unparsable becomes 0.
     */
    private List<ImageTrack> parseImageTracks(List<Map<String, String>> list)
    {
        if (list == null || list.size() == 0)
        {
            return null;
        }
        ArrayList<ImageTrack> arraylist = new ArrayList<ImageTrack>();
        Iterator<Map<String, String>> iterator = list.iterator();
        while (iterator.hasNext()) 
        {
            Map<String, String> map = iterator.next();
            ImageTrack imagetrack = new ImageTrack();
            if (map.containsKey("URL"))
            {
                imagetrack.URL = map.get("URL");
            }
            if (map.containsKey("MIMEtype"))
            {
                imagetrack.MIMEtype = map.get("MIMEtype");
            }
            if (map.containsKey("height"))
            {
                Integer height = tryParse(map.get("height"));
                if (height != null)
                {
                    imagetrack.height = height;
                } else
                {
                    imagetrack.height = Integer.valueOf(0);
                }
            }
            if (map.containsKey("width"))
            {
                Integer width = tryParse(map.get("width"));
                if (width != null)
                {
                    imagetrack.width = width;
                } else
                {
                    imagetrack.width = Integer.valueOf(0);
                }
            }
            arraylist.add(imagetrack);
        }
        return arraylist;
    }

    /**
     * Follows the same null rules as parseBanners: null when the input is null or when no map is
     * an overlay.
     */
    private List<Overlay> parseOverlays(List<Map<String, String>> list)
    {
        List<Overlay> overlayList = null;
        if (list == null)
        {
            return null;
        }
        for (Iterator<Map<String, String>> iterator = list.iterator(); iterator.hasNext();)
        {
            Map<String, String> map = iterator.next();
            if (isOverlay(map))
            {
                Overlay overlay = new Overlay();
                if (map.containsKey("regPoint"))
                {
                    overlay.alignment = map.get("regPoint");
                }
                if (map.containsKey("no-skip"))
                {
                    overlay.noSkip = "true".equals(map.get("no-skip"));
                }
                if (map.containsKey("duration"))
                {
                    overlay.duration = Integer.parseInt(map.get("duration"));
                }
                if (map.containsKey("startTime"))
                {
                    overlay.startTime = Integer.parseInt(map.get("startTime"));
                }
                if (map.containsKey("z-index"))
                {
                    overlay.zIndex = Integer.parseInt(map.get("z-index"));
                }
                // z-order is applied after z-index, so it wins when both are present.
                if (map.containsKey("z-order"))
                {
                    overlay.zIndex = Integer.parseInt(map.get("z-order"));
                }
                if (map.containsKey("stretchToFit"))
                {
                    overlay.stretchToFit = Boolean.parseBoolean(map.get("stretchToFit"));
                }
                if (map.containsKey("id"))
                {
                    overlay.id = map.get("id");
                }
                if (overlayList == null)
                {
                    overlayList = new ArrayList<Overlay>();
                }
                // setCommonData takes a Banner, so an Overlay also gets the shared fields such as
                // region, src and the link fields.
                setCommonData(map, overlay);
                if (map.containsKey("region"))
                {
                    overlay.id = map.get("id");
                }
                overlayList.add(overlay);
            }
        }

        return overlayList;
    }

    /**
     * Copies only the keys that are present, so unset fields keep their defaults, and the numeric
     * sizes throw on non-numeric text. Comma-separated URL lists are copied into a new resizable
     * ArrayList: "a,b" becomes ["a", "b"].
     */
    private void setCommonData(Map<String, String> map, Banner banner)
    {
        if (map.containsKey("region"))
        {
            banner.region = map.get("region");
        }
        if (map.containsKey("src"))
        {
            banner.src = map.get("src");
        }
        if (map.containsKey("guid"))
        {
            banner.guid = map.get("guid");
        }
        if (map.containsKey("bannerWidth"))
        {
            banner.bannerWidth = Integer.parseInt(map.get("bannerWidth"));
        }
        if (map.containsKey("bannerHeight"))
        {
            banner.bannerHeight = Integer.parseInt(map.get("bannerHeight"));
        }
        if (map.containsKey("impressionUrls"))
        {
            banner.impressionUrls = new ArrayList<>(Arrays.asList(map.get("impressionUrls").split(",")));
        }
        if (map.containsKey("clickTrackingUrls"))
        {
            banner.clickTrackingUrls = new ArrayList<>(Arrays.asList(map.get("clickTrackingUrls").split(",")));
        }
        if (map.containsKey("href"))
        {
            banner.href = map.get("href");
        }
        if (map.containsKey("alt"))
        {
            banner.alt = map.get("alt");
        }
        if (map.containsKey("target"))
        {
            banner.target = map.get("target");
        }
        if (map.containsKey("bannerType"))
        {
            banner.bannerType = map.get("bannerType");
        }
        if (map.containsKey("content"))
        {
            banner.content = map.get("content");
        }
        // baseURL is passed even when absent, so mergeBaseURL receives null in that case.
        banner.mergeBaseURL(map.get("baseURL"));
    }

    /**
     * Returns null instead of throwing for text that is not a decimal int, such as "12px"; the
     * caller maps that to 0.
     */
    private static Integer tryParse(String s)
    {
        try
        {
            return new Integer(s);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /**
     * Overlays and banners are both read from the same images list and split by isOverlay; image
     * tracks come from a separate list.
     */
    public BaseClip processBaseClip(BaseClip baseclip)
    {
        BaseClipRaw baseclipraw = baseclip.getRawData();
        baseclip.setOverlays(parseOverlays(baseclipraw.images));
        baseclip.setBanners(parseBanners(baseclipraw.images));
        baseclip.setAvailableImageTracks(parseImageTracks(baseclipraw.imageTracks));
        return baseclip;
    }

    /**
     * The unattached images are parsed only when that list is non-null; otherwise the playlist's
     * unattached banners and overlays are left untouched.
     */
    public Playlist processPlaylist(Playlist playlist)
    {
        List<Map<String, String>> list = playlist.getRawData().unattachedImages;
        if (list != null)
        {
            playlist.setUnattachedBanners(parseBanners(list));
            playlist.setUnattachedOverlays(parseOverlays(list));
        }
        return playlist;
    }
}
