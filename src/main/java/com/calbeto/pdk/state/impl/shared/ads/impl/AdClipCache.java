/*
 * Indexes a playlist's ad clips by position and reports which ad clips sit directly before a
 * chapter or after the last chapter. saveAdIndexToClipMap must run first, because it records the
 * first and last non-ad positions and rebuilds the map. The find methods then walk outward from a
 * position through consecutive map keys.
 */
package com.calbeto.pdk.state.impl.shared.ads.impl;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdClipCache {
    private Map<Integer, Clip> adIndexToClipMap = new TreeMap<Integer, Clip>();
    private int lastChapterIndex = 0;
    private int firstChapterIndex = 0;

    /**
     * Probes the positions next to chapterIndex one at a time, nearest first, and stops at the
     * first gap. Forward from index 3 probes 2, 1, 0, -1; backward from 3 probes 4, 5 and so on.
     */
    private List<Clip> findAdClips(int chapterIndex, boolean foward) {
        int step = (foward ? 1 : -1) * 1;

        int expectUpIndex = chapterIndex - step;
        List<Clip> results = new LinkedList<Clip>();
        Clip currentAdClip = adIndexToClipMap.get(expectUpIndex);

        while (currentAdClip != null) {
            results.add(currentAdClip);
            expectUpIndex = expectUpIndex - step;
            currentAdClip = adIndexToClipMap.get(expectUpIndex);
        }

        return results;
    }

    private void saveLastFirstChapters(List<BaseClip> clips) {
        firstChapterIndex = 0;
        lastChapterIndex = 0;

        for (int i = 0; i < clips.size(); i++) {
            if (!clips.get(i).isAd()) {
                firstChapterIndex = i;
                break;
            }
        }

        // The loop stops before index 0, so lastChapterIndex stays 0 when the only non-ad clip is
        // the first one or when there is none.
        for (int i = clips.size() - 1; i > 0; i--) {
            if (!clips.get(i).isAd()) {
                lastChapterIndex = i;
                break;
            }
        }
    }

    public List<Clip> findPostChAdClips() {
        return findAdClips(lastChapterIndex, false);
    }

    public List<Clip> findPreChAdClips(int clipIndex) {
        // The walk returns clips nearest first, and reversing puts them in playback order: ads at
        // 0 and 1 before chapter 2 come back as [0, 1].
        List<Clip> clips = findAdClips(clipIndex, true);
        Collections.reverse(clips);
        return clips;
    }

    public boolean isFirstChapter(int clipIndex) {
        return clipIndex == firstChapterIndex;
    }

    public void saveAdIndexToClipMap(List<BaseClip> clips) {
        saveLastFirstChapters(clips);

        Map<Integer, Clip> newMap = new TreeMap<Integer, Clip>();
        int i = 0;
        BaseClip currentClip = null;
        while (i < clips.size()) {
            currentClip = clips.get(i);
            boolean isNonStop = "nonstop".equals(currentClip.getExpression());
            if (currentClip.isAd() || isNonStop) {
                Clip clip = new Clip();
                clip.setBaseClip(currentClip);
                clip.setURL(currentClip.getURL());
                clip.setStartTime(currentClip.getClipBegin());
                clip.setEndTime(currentClip.getClipEnd());
                clip.setLength(clip.getEndTime() - clip.getStartTime());
                clip.setExpression(currentClip.getExpression());

                if (isNonStop) {
                    clip.setClipIndex(i);
                    // All nonstop clips share key -1, so only the last one is kept, and a forward
                    // walk that reaches position 0 also picks it up.
                    newMap.put(-1, clip);
                } else {
                    clip.setClipIndex(i);
                    newMap.put(i, clip);
                }
            }
            i++;
        }
        adIndexToClipMap = newMap;
    }
}
