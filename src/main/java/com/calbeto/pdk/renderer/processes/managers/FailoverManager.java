/*
 * Marks clips flagged skipNext, then folds the clips that follow each such clip into that clip's
 * failover list, shrinking the playlist's base clip list in place.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.List;

public class FailoverManager
{

    public FailoverManager()
    {
    }

    public BaseClip processBaseClip(BaseClip baseclip)
    {
        BaseClipRaw baseclipraw = baseclip.getRawData();
        if ("true".equals(baseclipraw.skipNext))
        {
            baseclip.setSkipNext(true);
        }
        return baseclip;
    }

    // Moves the clips following a skip-next clip into that clip's failover list.
    public Playlist renderPlaylist(Playlist playlist)
    {
        List<BaseClip> baseClipList = playlist.getBaseClips();
        if (baseClipList == null || baseClipList.isEmpty())
        {
            Debug.get().warn("the playlist has no BaseClips to render", com.calbeto.pdk.renderer.processes.managers.FailoverManager.class.getSimpleName());
            return playlist;
        }
        BaseClip baseclip = baseClipList.get(0);
        boolean skipNext = baseclip.isSkipNext();
        int i = 1;
        // i is not advanced after a removal, because the next clip shifts into slot i. A removed
        // clip's own flag decides whether the next one is taken too, so a chain collects under one
        // clip: [A skip, B skip, C, D] becomes [A, D], with A's failovers [B, C].
        while (i < baseClipList.size()) 
        {
            if (skipNext)
            {
                BaseClip failover = baseClipList.remove(i);
                skipNext = failover.isSkipNext();
                baseclip.addFailover(failover);
            } else
            {
                baseclip = baseClipList.get(i);
                skipNext = baseclip.isSkipNext();
                i++;
            }
        }
        return playlist;
    }

}
