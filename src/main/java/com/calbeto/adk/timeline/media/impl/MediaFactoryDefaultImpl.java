/*
 * Turns a Playlist into an array of timeline Media, one per usable clip. For each clip it first
 * refreshes the base clip's lengths from its SMIL duration, then resolves start and end times and
 * the media URL, preferring the chapter picked by the clip's position among clips sharing its
 * GUID. Clips that an injected advertiser implementation claims become advertiser-backed media,
 * all others video-backed media, and both receive the shared playback status handler. Reset and
 * destroy pass through to the two resource providers.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResourceProvider;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaFactory;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.timeline.media.api.VideoImplementationResourceProvider;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.SmilStringUtil;

import javax.inject.Inject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFactoryDefaultImpl implements MediaFactory, Lifecycle {
    private final SmilStringUtil smilStringUtil = new SmilStringUtil();
    private final StringUtil stringUtil = new StringUtil();
    private final VideoImplementationResourceProvider videoImplementationResourceProvider;
    private final AdvertiserImplementationResourceProvider advertiserImplementationResourceProvider;
    private final Collection<AdvertiserImplementationShared> advertiserImplementations;
    private HasPlaybackStatusHandler hasPlaybackStatusHandler;

    @Inject
    public MediaFactoryDefaultImpl(VideoImplementationResourceProvider videoImplementationResourceProvider,
                                   AdvertiserImplementationResourceProvider advertiserImplementationResourceProvider,
                                   HasAdvertiserImplementations hasAdvertiserImplementations,
                                   HasPlaybackStatusHandler hasPlaybackStatusHandler) {
        this.videoImplementationResourceProvider = videoImplementationResourceProvider;
        this.advertiserImplementationResourceProvider = advertiserImplementationResourceProvider;
        this.advertiserImplementations = hasAdvertiserImplementations.getAdvertiserImplementations();
        this.hasPlaybackStatusHandler =hasPlaybackStatusHandler;
    }

    @Override
    public Media[] create(Playlist playlist) {
        List<Media> mediaList = new ArrayList<>();
        int clipIndex = 0;
        // Counts clips per GUID within this one playlist, so the nth clip with a given GUID reads
        // the nth chapter.
        Map<String, Integer> guidCount = new HashMap<>();
        for (Clip clip : playlist.getClips()) {
            prepareClip(clip.getBaseClip());
            MediaInfo mediaInfo = null;
            try {
                mediaInfo = getMediaInfo(guidCount, clip);
            }
            catch (MalformedURLException e) {
            }
            // A clip whose URL is malformed arrives here with null and is skipped; continue also
            // skips the clipIndex increment, so clipIndex counts only emitted media.
            if (mediaInfo == null) {
                continue;
            }
            // Only ad clips that some advertiser implementation accepts play through the
            // advertiser resource, at a location offset of 0.
            if (isAdMedia(clip)) {
                mediaList.add(new AdvertiserImplementationMediaImpl(saveAdIndexToClipMap(mediaInfo, clip, clipIndex),
                        new Location(clip.hashCode(), 0), MediaType.AD,
                        new PatternFactors(clip.getBaseClip().isNoSkip(), PatternFactors.Type.DEFAULT),
                        new StreamInfo(mediaInfo.getMimeType(), mediaInfo.getMediaURL(), clip.isLive()),
                        advertiserImplementationResourceProvider, clip.isLive(), hasPlaybackStatusHandler));
            }
            else {
                MediaType type;
                // An ad clip that no advertiser claims still plays through the video resource but
                // keeps the AD type.
                if (clip.isAd()) {
                    type = MediaType.AD;
                }
                else {
                    type = MediaType.CONTENT;
                }
                // 2147483646 marks an open-ended length
                int length = mediaInfo.getEndTime() != 2147483646 ? (mediaInfo.getEndTime() - mediaInfo.getStartTime()) : 2147483646;
                mediaList.add(new VideoImplementationMediaImpl(new Location(clip.hashCode(), mediaInfo.getStartTime()), type,
                        new PatternFactors(clip.getBaseClip().isNoSkip(), PatternFactors.Type.DEFAULT), length,
                        new StreamInfo(mediaInfo.getMimeType(), mediaInfo.getMediaURL(), clip.isLive()),
                        videoImplementationResourceProvider, clip.isLive(), hasPlaybackStatusHandler));

            }
            clipIndex++;
        }
        return mediaList.toArray(new Media[mediaList.size()]);
    }

    /**
     * Builds a new Clip from the base clip's URL and expression, the resolved start and end, their
     * difference as length and the clip's position in the output; the passed clip is not modified.
     */
    public Clip saveAdIndexToClipMap(MediaInfo mediaInfo, Clip clip, int clipIndex) {
        BaseClip baseClip = clip.getBaseClip();
        Clip analyticsClip = new Clip();
        analyticsClip.setBaseClip(baseClip);
        analyticsClip.setURL(baseClip.getURL());
        analyticsClip.setStartTime(mediaInfo.getStartTime());
        analyticsClip.setEndTime(mediaInfo.getEndTime());
        analyticsClip.setLength((mediaInfo.getEndTime() - mediaInfo.getStartTime()));
        analyticsClip.setExpression(baseClip.getExpression());
        analyticsClip.setClipIndex(clipIndex);
        return analyticsClip;
    }

    private int findIncrementGuidIndex(Map<String, Integer> guidMap, String guid) {
        int index;
        // The first occurrence of a GUID returns 0 and stores 1; later ones return the stored
        // count and increment it, so three clips sharing a GUID get 0, 1 and 2.
        if (!guidMap.containsKey(guid)) {
            guidMap.put(guid, 1);
            index = 0;
        }
        else {
            index = guidMap.get(guid);
            guidMap.put(guid, index + 1);
        }
        return index;
    }

    private MediaInfo getMediaInfo(Map<String, Integer> guidMap, Clip clip) throws MalformedURLException {
        BaseClip baseClip = clip.getBaseClip();
        int start;
        int end;
        List<Map<String, String>> chapters = baseClip.getRawData().chapters;
        Map<String, String> chapter = null;
        int index = findIncrementGuidIndex(guidMap, baseClip.getGuid());
        // The index is consumed even when there are no chapters; when there are, the list needs an
        // entry for every clip sharing the GUID, or get throws IndexOutOfBoundsException.
        if (chapters != null && !chapters.isEmpty()) {
            chapter = chapters.get(index);
        }
        if (chapter != null) {
            // A chapter without endTime runs to the release length.
            start = stringUtil.timeToMillis(chapter.get("startTime"));
            if (chapter.get("endTime") != null) {
                end = stringUtil.timeToMillis(chapter.get("endTime"));
            }
            else {
                end = baseClip.getReleaseLength();
            }
            chapter.get("endTime");
        }
        else {
            // Without a chapter, negative clip bounds fall back to the raw clipBegin and clipEnd
            // strings when these are non-empty.
            start = baseClip.getClipBegin();
            end = baseClip.getClipEnd();
            if (start < 0 && baseClip.getRawData().clipBegin != null && !baseClip.getRawData().clipBegin.isEmpty()) {
                start = stringUtil.timeToMillis(baseClip.getRawData().clipBegin);
            }
            if (end < 0 && baseClip.getRawData().clipEnd != null && !baseClip.getRawData().clipEnd.isEmpty()) {
                end = stringUtil.timeToMillis(baseClip.getRawData().clipEnd);
            }
            // With neither bound positive the whole release plays, e.g. -1 and -1 become 0 and the
            // release length; a begin of 10000 with end still -1 gets the release length as end
            // from the next check.
            if (start <= 0 && end <= 0) {
                start = 0;
                end = baseClip.getReleaseLength();
            }
            if (end < 0) {
                end = baseClip.getReleaseLength();
            }
        }

        // A clip length equal to the open-ended marker overrides the resolved end; new URL throws
        // MalformedURLException for an unusable base clip URL, which create treats as a skip.
        if (clip.getLength() == 2147483646) {
            return new MediaInfo(start, 2147483646, new URL(baseClip.getURL()), baseClip.getType());
        }
        return new MediaInfo(start, end, new URL(baseClip.getURL()), baseClip.getType());
    }

    private boolean isAdMedia(Clip clip) {
        // Non-ad clips return false without consulting any advertiser; otherwise the first
        // implementation that accepts the clip decides.
        boolean isAd = clip.isAd();
        if (!isAd) {
            return false;
        }
        for(AdvertiserImplementationShared advertiserImplementation : advertiserImplementations) {
            if (advertiserImplementation.isAdClip(clip)) {
                return true;
            }
        }
        return false;
    }

	private void prepareClip(BaseClip clip) {
		clip.getRawData();
		// When no duration is found, the existing release and true lengths are left unchanged.
		Integer duration = smilStringUtil.findDuration(clip);
		if (duration != null) {
			clip.setReleaseLength(duration);
			clip.setTrueLength(clip.getReleaseLength());
		}
	}

    @Override
    public void destroy() {
        advertiserImplementationResourceProvider.getLifecycle().destroy();
        videoImplementationResourceProvider.getLifecycle().destroy();
    }

    @Override
    public void reset() {
        videoImplementationResourceProvider.reset();
        advertiserImplementationResourceProvider.reset();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
