/*
 * Reads each clip's begin and end offsets from raw time strings. For the playlist, it turns one
 * content clip's offsets into positions on the chapter timeline. The positions go only to the
 * debug log; renderPlaylist changes neither the playlist nor its clips.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.renderer.util.StringUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.ChapterList;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.List;

public class JumpManager
{

    private final StringUtil stringUtil;

    public JumpManager()
    {
        stringUtil = new StringUtil();
    }

    public BaseClip processBaseClip(BaseClip baseclip)
    {
        BaseClipRaw baseclipraw = baseclip.getRawData();
        // A missing clipBegin or clipEnd leaves the clip's existing value; each present one is
        // converted with stringUtil.timeToMillis.
        if (baseclipraw.clipBegin != null)
        {
            baseclip.setClipBegin(stringUtil.timeToMillis(baseclipraw.clipBegin));
        }
        if (baseclipraw.clipEnd != null)
        {
            baseclip.setClipEnd(stringUtil.timeToMillis(baseclipraw.clipEnd));
        }
        return baseclip;
    }

    // Logs the jump points of the first content clip only.
    public Playlist renderPlaylist(Playlist playlist)
    {
        ChapterList chapterlist = playlist.getChapters();
        // Nothing is done without chapters, or when their aggregate length is 0.
        if (chapterlist != null && chapterlist.getAggregateLength() != 0)
        {
            List<Clip> clipList = playlist.getClips();
            int size = clipList.size();
            int i = 0;
            while (i < size)
            {
                BaseClip baseclip = clipList.get(i).getBaseClip();
                // Ad clips are stepped over, and the loop returns at the first non-ad clip, so
                // later content clips are never examined.
                if (baseclip.isAd() || baseclip.equals(null))
                {
                    i++;
                } else
                {
                    Clip clip = clipList.get(i);
                    int discardBefore = 0;
                    int clipBegin = baseclip.getClipBegin();
                    int clipEnd = baseclip.getClipEnd();
                    // Offsets of 0 or less are treated as unset. Each position adds the offset to
                    // the clip's chapter aggregate start: a start of 60000 with clipBegin 5000
                    // gives 65000.
                    if (clipBegin > 0)
                    {
                        discardBefore = clip.getChapter().getAggregateStartTime() + clipBegin;
                        Debug.get().info("discarding playback before: " + discardBefore, "JumpManager");
                    }
                    int discardAfter = 0;
                    if (clipEnd > 0)
                    {
                        discardAfter = clip.getChapter().getAggregateStartTime() + clipEnd;
                        Debug.get().info("discarding playback after: " + discardAfter, "JumpManager");
                    }
                    return playlist;
                }
            }
        }
        return playlist;
    }

}
