/*
 * Derives ad flags for each clip from its raw attributes and shares ad patterns across a playlist.
 * processBaseClip sets one clip's no-skip, ad and mid-roll flags. renderPlaylist then walks the
 * clips in order, queues the ads, and gives each run of queued ads the pattern of the content clip
 * that follows it.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.AdPattern;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdManager
{
    public AdManager()
    {
    }

    // Gives every queued ad clip without its own pattern the given pattern, emptying the queue.
    private void addAdPattern(List<Clip> clipList, AdPattern adPattern)
    {
        for (; clipList.size() > 0; ) {
            Clip clips = clipList.remove(0);
            // Ads that carry their own pattern keep it; only null patterns are filled in.
            if (clips.getAdPattern() == null) {
                clips.setAdPattern(adPattern);
            }
        }

    }

    public BaseClip processBaseClip(BaseClip baseclip)
    {
        BaseClipRaw baseclipraw = baseclip.getRawData();
        boolean flag = "true".equals(baseclipraw.noSkip);
        baseclip.setNoSkip(flag);
        // The mere presence of a noSkip attribute, even "false", marks the clip as an ad. An isAd
        // of exactly "true" or "false" then overrides that, and a mid-roll tag forces it on again.
        // Example: noSkip="false" with no isAd gives noSkip false and ad true.
        baseclip.setAd(baseclipraw.noSkip != null);
        if ("true".equals(baseclipraw.isAd))
        {
            baseclip.setAd(true);
        } else
        if ("false".equals(baseclipraw.isAd))
        {
            baseclip.setAd(false);
        }
        if (baseclipraw.tags != null)
        {
            String s = baseclipraw.tags.toLowerCase();
            if (s.equals("mid") || s.equals("mid-roll") || s.equals("midroll"))
            {
                baseclip.setMid(true);
                baseclip.setAd(true);
            }
        }
        if (baseclipraw.keywords != null)
        {
            baseclip.setKeywords(baseclipraw.keywords);
        }
        return baseclip;
    }

    public Playlist renderPlaylist(Playlist playlist)
    {
        List<Clip> clipList = new ArrayList<Clip>();
        List<Clip> clips = playlist.getClips();
        if (clips == null)
        {
            return playlist;
        }
        Clip clip = null;
        for (Iterator<Clip> iterator = clips.iterator(); iterator.hasNext();)
        {
            Clip current = iterator.next();
            if (current.isAd())
            {
                clipList.add(current);
            } else
            {
                addAdPattern(clipList, current.getAdPattern());
                clip = current;
            }
        }

        // Ads after the last content clip take that clip's pattern. With no content clip at all,
        // the queue is left as is and no ad changes.
        if (clip != null)
        {
            addAdPattern(clipList, clip.getAdPattern());
        }
        return playlist;
    }
}
