/*
 * Runs a playlist through ProcessManager's chains, then fills in timing, tracking and title on
 * each rendered clip. postProcess applies the playlist chain first. It then runs the base clip
 * chain over every base clip, its failover clips and any unscheduled base clips, and the render
 * chain last. Only then does it walk the rendered clips. The ProcessManager provider is set by
 * injection and must be present before postProcess is called; each stage fetches its manager from
 * it separately.
 */
package com.calbeto.pdk.renderer.processes;

import com.calbeto.pdk.renderer.processes.managers.TrackingManager;
import com.calbeto.pdk.renderer.processes.managers.TrackingReorganizer;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.List;

public class PostProcessor {
    private Provider<ProcessManager> processManagerProvider;
    TrackingManager trackingManager = new TrackingManager();

    public PostProcessor() {
    }

    // An open end time (-1) becomes the start of the next non-ad clip, or the media length.
    private void fixClipEndTime(Playlist playlist, int i, Clip clip) {
        if (clip.getEndTime() == -1) {
            // Example: for clips [content with end -1, ad, content starting at 30], the first
            // clip's end becomes 30 because the ad is skipped.
            int j = i + 1;

            while(j < playlist.getClips().size()) {
                Clip subClip = playlist.getClips().get(j);
                if (!subClip.isAd()) {
                    clip.setEndTime(subClip.getStartTime());
                    return;
                }

                ++j;
            }

            clip.setEndTime(clip.getMediaLength());
        }

    }

    /**
     * Replaces each base clip, and each of its failover clips, in place with the chain's result,
     * so the lists must be mutable. Failover clips are processed before their parent. The same
     * list is returned.
     */
    private List<BaseClip> processBaseClips(List<BaseClip> baseClips, ProcessManager processManager) {
        for(int i = 0; i < baseClips.size(); ++i) {
            BaseClip baseClip = baseClips.get(i);
            if (baseClip.getFailOverClips() != null) {
                for(int j = 0; j < baseClip.getFailOverClips().size(); ++j) {
                    baseClip.getFailOverClips().set(j, processManager.processClip(baseClip.getFailOverClips().get(j)));
                }
            }

            baseClips.set(i, processManager.processClip(baseClip));
        }

        return baseClips;
    }

    /**
     * Called last in the loop, so the base clip's clipEnd and the clip's length keep the earlier
     * times, while the Clip itself ends up with start 0 and open end -1.
     */
    private void setVpaidValues(Clip clip) {
        if ("STANDARD".equals(clip.getBaseClip().getMetadata().get("vastVideo"))) {
            clip.setExternal(true);
            clip.setStartTime(0);
            clip.setEndTime(-1);
        }

    }

    public Playlist postProcess(Playlist p) {
        Playlist playList = this.processManagerProvider.get().processPlayList(p);
        playList.setBaseClips(this.processBaseClips(playList.getBaseClips(), this.processManagerProvider.get()));
        List<BaseClip> unscheduled = playList.getRawData().unscheduledBaseClips;
        // A null or empty unscheduled list is left as it is.
        if (unscheduled != null && unscheduled.size() > 0) {
            playList.getRawData().unscheduledBaseClips = this.processBaseClips(unscheduled, this.processManagerProvider.get());
        }

        playList = this.processManagerProvider.get().renderPlayList(playList);
        // Title falls back to the first non-ad clip's title; if there is none, or it is also null,
        // the title becomes an empty string.
        if (playList.getTitle() == null) {
            for(int i = 0; i < playList.getClips().size(); ++i) {
                if (!playList.getClips().get(i).isAd()) {
                    playList.setTitle(playList.getClips().get(i).getTitle());
                    break;
                }
            }
        }

        if (playList.getTitle() == null) {
            playList.setTitle("");
        }

        // Ads are always tracked, but only the first non-ad clip is; this flag marks that the main
        // clip is done.
        boolean mainProcessed = false;

        for(int i = 0; i < playList.getClips().size(); ++i) {
            Clip clip = playList.getClips().get(i);
            // Index and begin are copied before fixClipEndTime, and clipEnd after it, so the base
            // clip receives the resolved end rather than -1.
            clip.getBaseClip().setSmilIndex(clip.getClipIndex());
            clip.getBaseClip().setClipBegin(clip.getStartTime());
            this.fixClipEndTime(playList, i, clip);
            clip.getBaseClip().setClipEnd(clip.getEndTime());
            if (clip.isAd()) {
                this.trackingManager.processBaseClip(clip);
            } else if (!mainProcessed) {
                this.trackingManager.processBaseClip(clip);
                mainProcessed = true;
            }

            if (clip.isLive()) {
                clip.setLength(Integer.MAX_VALUE);
            } else {
                // Example: start 10 and end 40 give length 30.
                clip.setLength(clip.getEndTime() - clip.getStartTime());
            }

            this.setVpaidValues(clip);
        }

        // Runs once, after every clip has gone through tracking.
        TrackingReorganizer reorganizer = new TrackingReorganizer();
        reorganizer.moveSpecialTrackingToClips(playList);
        return playList;
    }

    @Inject
    public void setProcessManagerProvider(Provider<ProcessManager> processManagerProvider) {
        this.processManagerProvider = processManagerProvider;
    }
}
