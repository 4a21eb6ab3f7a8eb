package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.renderer.processes.managers.decoder.IUrlDecoder;
import com.calbeto.pdk.renderer.util.StringUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.CategoryInfo;
import com.calbeto.pdk.smil.api.shared.data.CustomData;
import com.calbeto.pdk.smil.api.shared.data.HyperLink;
import com.calbeto.pdk.smil.api.shared.data.NameSpace;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.Rating;
import com.calbeto.pdk.smil.api.shared.data.SmilStringUtil;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClipManager
{
    /**
     * Injected rather than built in the constructor, so it stays null until injection runs.
     * parseTrackingData and the rating parsing both call it.
     */
    @Inject
    IUrlDecoder decoder;
    StringUtil stringUtil;
    SmilStringUtil smilStringUtil;

    public ClipManager()
    {
        stringUtil = new StringUtil();
        smilStringUtil = new SmilStringUtil();
    }

    /**
     * Builds a CustomData whose namespace comes from the "ns" entry and whose values are every
     * other entry. The "ns" value is split on '$' and both halves are read, so it must contain a
     * '$'; for example, "a$b" gives NameSpace("a", "b"). A map without "ns" gives a null
     * namespace.
     */
    private CustomData parseCustomData(Map<String, String> map)
    {
        String ns = map.get("ns");
        NameSpace nameSpace;
        if (ns != null)
        {
            String parts[] = ns.split("\\$");
            nameSpace = new NameSpace(parts[0], parts[1]);
        } else
        {
            nameSpace = null;
        }
        CustomData customdata = new CustomData(nameSpace);
        for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            String s = iterator.next();
            if ("ns".equals(s))
            {
                continue;
            }
            customdata.addValue(s, map.get(s));
        }

        return customdata;
    }

    // Parses "copyright|key=value|key=value" tracking data into a map.
    private Map<String, Object> parseTrackingData(String s, boolean withCopyright)
    {
        Map<String, Object> trackingMap = new HashMap<String, Object>();
        if (s != null && !s.isEmpty())
        {
            int i = s.indexOf("|");
            if (i < 0)
            {
                if (withCopyright)
                {
                    trackingMap.put("copyright", s);
                }
            } else
            {
                String entries[] = s.split("\\|");
                if (withCopyright)
                {
                    trackingMap.put("copyright", entries[0]);
                }
                for (i = 0; i < entries.length; i++)
                {
                    String pair[] = entries[i].split("=");
                    if (pair.length != 1)
                    {
                        if (pair[1].indexOf(",") > 0)
                        {
                            trackingMap.put(pair[0], decoder.decodeQueryString(pair[1]));
                        } else
                        {
                            trackingMap.put(pair[0], decoder.decodeQueryString(pair[1]));
                        }
                    }
                }

            }
        }
        return trackingMap;
    }

    public BaseClip processBaseClip(BaseClip baseclip)
    {
        BaseClipRaw baseclipraw = baseclip.getRawData();
        // A duration from findDuration sets both the release and the true length; an "l" tracking
        // value further down may replace them.
        Integer integer = smilStringUtil.findDuration(baseclip);
        if (integer != null)
        {
            baseclip.setReleaseLength(integer);
            baseclip.setTrueLength(baseclip.getReleaseLength());
        }
        // The "overlay" tag matches in any letter case, but it must be the whole tags value.
        if (baseclipraw.tags != null && "overlay".equals(baseclipraw.tags.toLowerCase()))
        {
            baseclip.setOverlay(true);
        }
        // A link is built only when moreInfo has an href. Alt, target and tracking are optional,
        // and each value is URL-unescaped.
        if (baseclipraw.moreInfo != null && baseclipraw.moreInfo.get("href") != null)
        {
            HyperLink hyperlink = new HyperLink();
            hyperlink.href = stringUtil.unescapeUrl(baseclipraw.moreInfo.get("href"));
            if (baseclipraw.moreInfo.get("alt") != null)
            {
                hyperlink.alt = stringUtil.unescapeUrl(baseclipraw.moreInfo.get("alt"));
            }
            if (baseclipraw.moreInfo.get("target") != null)
            {
                hyperlink.target = stringUtil.unescapeUrl(baseclipraw.moreInfo.get("target"));
            }
            if (baseclipraw.moreInfo.get("tracking") != null)
            {
                hyperlink.clickTrackingUrls.add(stringUtil.unescapeUrl(baseclipraw.moreInfo.get("tracking")));
            }
            hyperlink.baseURL = stringUtil.unescapeUrl(baseclip.getBaseURL());
            baseclip.setMoreInfo(hyperlink);
        }
        if (baseclipraw.categories != null && baseclipraw.categories.length() > 0)
        {
            List<CategoryInfo> categoryList = new ArrayList<CategoryInfo>();
            String categoryEntries[] = baseclipraw.categories.split(",");
            int k = categoryEntries.length;
            int i = 0;
            while (i < k)
            {
                // entries look like "scheme:label:name"
                String category = categoryEntries[i];
                String label = "";
                String scheme = "";
                // Entries are parsed from the right, so extra colons stay in the scheme: "a:b:c:d"
                // gives name "d", label "c", scheme "a:b". "Genre:Drama" gives label "Genre" and
                // an empty scheme, and an entry with no colon becomes the name alone.
                int index = category.lastIndexOf(":");
                String name;
                if (index >= 0)
                {
                    name = category.substring(index + 1);
                    scheme = category.substring(0, index);
                    index = scheme.lastIndexOf(":");
                    if (index >= 0)
                    {
                        label = scheme.substring(index + 1);
                        scheme = scheme.substring(0, index);
                    } else
                    {
                        label = scheme;
                        scheme = "";
                    }
                } else
                {
                    name = category;
                }
                CategoryInfo categoryinfo = new CategoryInfo();
                // Encoded commas and colons are restored only after splitting, so they cannot
                // break the ',' and ':' parsing. This is done for name and label only; the scheme
                // is kept as is.
                categoryinfo.setName(stringUtil.replaceStr(stringUtil.replaceStr(name, "%2C", ","), "%3A", ":"));
                categoryinfo.setLabel(stringUtil.replaceStr(stringUtil.replaceStr(label, "%2C", ","), "%3A", ":"));
                categoryinfo.setScheme(scheme);
                categoryList.add(categoryinfo);
                i++;
            }

            baseclip.setCategories(categoryList);
        }
        if (baseclipraw.ratings != null && baseclipraw.ratings.length() > 0)
        {
            List<Rating> ratingList = new ArrayList<Rating>();
            String ratingEntries[] = baseclipraw.ratings.split(",");
            int l = ratingEntries.length;
            int j = 0;
            while (j < l)
            {
                List subRatings = null;
                String parts[] = ratingEntries[j].split(":");
                String scheme;
                String value;
                // Only an exact "scheme:value" pair gets a scheme. With one part, or more than
                // two, the scheme is null and only the first part is kept as the value.
                if (parts.length == 2)
                {
                    scheme = decoder.decodeComponent(parts[0]);
                    value = decoder.decodeComponent(parts[1]);
                } else
                {
                    scheme = null;
                    value = decoder.decodeComponent(parts[0]);
                }
                // Since entries were split on ',', a comma here can only come from decoding. A
                // value with both a space and a comma carries sub-ratings after its first space:
                // "R a, b" gives rating "R" and sub-ratings ["a", "b"], with the spaces removed.
                if (value.indexOf(" ") >= 0 && value.indexOf(",") >= 0)
                {
                    subRatings = Arrays.asList(value.substring(value.indexOf(" ")).replaceAll(" ", "").split(","));
                    value = value.split(" ")[0];
                }
                Rating rating = new Rating();
                rating.setScheme(scheme);
                rating.setRating(value);
                rating.setSubRatings(subRatings);
                ratingList.add(rating);
                j++;
            }

            baseclip.setRatings(ratingList);
        }
        if (baseclipraw.copyright != null || baseclipraw.trackingData != null)
        {
            Map<String, Object> trackingMap;
            if (baseclipraw.trackingData != null)
            {
                trackingMap = parseTrackingData(baseclipraw.trackingData, false);
                baseclip.setCopyright(baseclipraw.copyright);
            } else
            {
                trackingMap = parseTrackingData(baseclipraw.copyright, true);
                baseclip.setCopyright((String)trackingMap.get("copyright"));
            }
            String copyright = baseclip.copyright;
            char c;
            if (copyright != null && copyright.indexOf("(c)") == -1)
            {
                c = '\251';
                copyright = (new StringBuilder()).append(Character.toString(c)).append(" ").append(copyright).toString();
            } else
            if (copyright != null)
            {
                copyright = copyright.replace("(c)", Character.toString('\251'));
            }
            if (copyright != null && copyright.length() < 3)
            {
                copyright = "";
            }
            baseclip.setCopyright(copyright);
            // Every per-clip tracking value depends on "ci", a one-based clip index. "ci=2" gives
            // smil index 1, which picks the element from array-valued "l", "rid" and "cid"
            // entries. A non-numeric ci throws NumberFormatException.
            if (trackingMap.get("ci") != null)
            {
                baseclip.setSmilIndex(Integer.parseInt((String)trackingMap.get("ci")) - 1);
                Object value = trackingMap.get("l");
                if (value != null)
                {
                    if (value instanceof String)
                    {
                        int length = Integer.parseInt((String)value);
                        // A zero or negative length is ignored unless the clip's expression is
                        // "nonstop".
                        if (length > 0 || "nonstop".equals(baseclip.getExpression()))
                        {
                            baseclip.setReleaseLength(length);
                            baseclip.setTrueLength(baseclip.getReleaseLength());
                        }
                    } else
                    if (value instanceof String[])
                    {
                        baseclip.setReleaseLength(Integer.parseInt(((String[])value)[baseclip.getSmilIndex()]));
                        baseclip.setTrueLength(baseclip.getReleaseLength());
                    }
                }
                value = trackingMap.get("rid");
                if (value != null)
                {
                    if (value instanceof String)
                    {
                        baseclip.setReleaseID((String)value);
                    } else
                    if (value instanceof String[])
                    {
                        baseclip.setReleaseID(((String[])value)[baseclip.getSmilIndex()]);
                    }
                }
                value = trackingMap.get("cid");
                if (value != null)
                {
                    if (value instanceof String)
                    {
                        baseclip.setContentID((String)value);
                    } else
                    if (value instanceof String[])
                    {
                        baseclip.setContentID(((String[])value)[baseclip.getSmilIndex()]);
                    }
                }
                // "b" is cast to String and parsed as a long bitrate.
                if (trackingMap.containsKey("b"))
                {
                    baseclip.setBitrate(Long.parseLong((String)trackingMap.get("b")));
                }
            }
        }
        // Width and height are parsed as ints, so non-numeric text throws NumberFormatException.
        if (baseclipraw.width != null)
        {
            baseclip.setWidth(Integer.parseInt(baseclipraw.width));
        }
        if (baseclipraw.height != null)
        {
            baseclip.setHeight(Integer.parseInt(baseclipraw.height));
        }
        // Each custom-data map is parsed on its own; the "ns" rule in parseCustomData applies to
        // each.
        if (baseclipraw.contentCustomData != null)
        {
            baseclip.setContentCustomData(parseCustomData(baseclipraw.contentCustomData));
        }
        if (baseclipraw.outletCustomData != null)
        {
            baseclip.setOutletCustomData(parseCustomData(baseclipraw.outletCustomData));
        }
        if (baseclipraw.ownerCustomData != null)
        {
            baseclip.setOwnerCustomData(parseCustomData(baseclipraw.ownerCustomData));
        }
        return baseclip;
    }

    public Playlist processPlayList(Playlist playlist)
    {
        boolean hasCopyright;
        boolean hasTrackingData;
        hasTrackingData = false;
        hasCopyright = false;
        playlist.getBaseClips().size();
        BaseClip baseclip;
        Iterator<BaseClip> iterator = playlist.getBaseClips().iterator();
        // find the first clip that carries tracking data or a copyright
        do
        {
            // The loop ends with baseclip null when no clip qualifies, which skips every playlist
            // update below.
            if (!iterator.hasNext())
            {
                baseclip = null;
                break;
            }
            baseclip = iterator.next();
            BaseClipRaw baseclipraw = baseclip.getRawData();
            if (baseclipraw.trackingData != null && !baseclipraw.trackingData.isEmpty())
            {
                hasTrackingData = true;
            }
            if (baseclipraw.copyright != null && !baseclipraw.copyright.isEmpty())
            {
                hasCopyright = true;
            }
        } while (!hasTrackingData && !hasCopyright);
        if (baseclip != null)
        {
            Map<String, Object> map;
            if (hasTrackingData)
            {
                map = parseTrackingData(baseclip.getRawData().trackingData, false);
                baseclip.setTrackingData(baseclip.getRawData().trackingData);
            } else
            {
                map = parseTrackingData(baseclip.getRawData().copyright, true);
            }
            // "d" and "pd" are parsed as long numbers, and "pd" becomes the airdate as a Date;
            // every other key is copied as a String. Keys missing from the map leave the matching
            // playlist field unchanged.
            if (map.containsKey("d"))
            {
                playlist.setCurrentDate(Long.parseLong((String)map.get("d")));
            }
            if (map.containsKey("prid"))
            {
                playlist.setPlaylistID((String)map.get("prid"));
            }
            if (map.containsKey("un"))
            {
                playlist.setUserName((String)map.get("un"));
            }
            if (map.containsKey("cc"))
            {
                playlist.setCountryCode((String)map.get("cc"));
            }
            if (map.containsKey("rc"))
            {
                playlist.setRegionCode((String)map.get("rc"));
            }
            if (map.containsKey("p"))
            {
                playlist.setFeed((String)map.get("p"));
            }
            if (map.containsKey("af"))
            {
                playlist.setAffiliate((String)map.get("af"));
            }
            if (map.containsKey("pl"))
            {
                playlist.setPlayer((String)map.get("pl"));
            }
            if (map.containsKey("br"))
            {
                playlist.setBrowser((String)map.get("br"));
            }
            if (map.containsKey("os"))
            {
                playlist.setOperatingSystem((String)map.get("os"));
            }
            if (map.containsKey("c"))
            {
                playlist.setCid((String)map.get("c"));
            }
            if (map.containsKey("aid"))
            {
                playlist.setAccountID((String)map.get("aid"));
            }
            if (map.containsKey("do"))
            {
                playlist.setDomain((String)map.get("do"));
            }
            if (map.containsKey("ip"))
            {
                playlist.setIpAddress((String)map.get("ip"));
            }
            if (map.containsKey("mediaPid"))
            {
                playlist.setMediaPID((String)map.get("mediaPid"));
            }
            if (map.containsKey("pd"))
            {
                playlist.setAirdate(new Date(Long.parseLong((String)map.get("pd"))));
            }
            if (map.containsKey("bc"))
            {
                playlist.setCustomerCode((String)map.get("bc"));
            }
            if (map.containsKey("pid"))
            {
                playlist.setReleasePID((String)map.get("pid"));
            }
        }
        return playlist;
    }

}
