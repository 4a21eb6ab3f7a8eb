/*
 * Turns a list of clips into Content entries, one for each non-ad clip, with start and end times
 * in milliseconds, the clip's index in the input list, and its URL. makeMediaDataList first
 * updates each clip's lengths from its found duration and skips ads. It then resolves the times
 * through getContent. getContent shares a per-GUID counter across the whole list, so repeated
 * clips with the same GUID pick successive chapters.
 */
package com.calbeto.pdk.chapters.impl.core;

import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.SmilStringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the raw data of the base clip models.  ie. smil parsing.
 */
public class BaseClipParser {

	private final StringUtil stringUtil = new StringUtil();
	private final SmilStringUtil smilStringUtil = new SmilStringUtil();

	/**
	 * Returns how many times this GUID was seen before and records one more. For example, the
	 * first call for a GUID returns 0 and stores 1, and the next call returns 1 and stores 2.
	 */
	int findIncrementGuidIndex(Map<String, Integer> guidClipIndexCountMap, String guid) {
		int guidIndex;
		if (!guidClipIndexCountMap.containsKey(guid)) {
			guidIndex = 0;
			guidClipIndexCountMap.put(guid, guidIndex + 1);
		} else {
			guidIndex = guidClipIndexCountMap.get(guid);
			guidClipIndexCountMap.put(guid, guidIndex + 1);
		}
		return guidIndex;
	}

	Content getContent(Map<String, Integer> guidClipIndexCountMap, BaseClip clip, int i) throws MalformedURLException {
		Map<String, String> chapter;
		List<Map<String, String>> chapters = clip.getRawData().chapters;
		int guidIndex = findIncrementGuidIndex(guidClipIndexCountMap, clip.getGuid());
		if (chapters != null && !chapters.isEmpty()) {
            // The GUID index picks the chapter, so the n-th clip with a GUID uses the n-th
            // chapter; List.get throws IndexOutOfBoundsException when there are fewer chapters
            // than that.
            chapter = chapters.get(guidIndex);
        } else {
            chapter = null;
        }
		int startTime;
		int endTime;
		boolean isEndTimeNeedsDurationAdjust = false;
		if (chapter != null) {
			startTime = stringUtil.timeToMillis(chapter.get("startTime"));
			if (chapter.get("endTime") != null) {
                endTime = stringUtil.timeToMillis(chapter.get("endTime"));
            } else {
                endTime = clip.getReleaseLength();
            }
			// Set only when the end time came from the release length and not from an explicit
			// chapter endTime.
			isEndTimeNeedsDurationAdjust = (chapter.get("endTime") != null) ? false : true;
		} else {
			startTime = clip.getClipBegin();
			endTime = clip.getClipEnd();
			// Negative clip bounds fall back to the raw clipBegin and clipEnd strings when those
			// are present and non-empty.
			if (startTime < 0 && clip.getRawData().clipBegin != null && !clip.getRawData().clipBegin.isEmpty()) {
                startTime = stringUtil.timeToMillis(clip.getRawData().clipBegin);
            }
			if (endTime < 0 && clip.getRawData().clipEnd != null && !clip.getRawData().clipEnd.isEmpty()) {
                endTime = stringUtil.timeToMillis(clip.getRawData().clipEnd);
            }
			// If neither bound is positive, the whole release is used. For example, begin 0 and
			// end -1 give 0 to the release length, with the duration flag set.
			if (startTime <= 0 && endTime <= 0) {
				startTime = 0;
				endTime = clip.getReleaseLength();
				isEndTimeNeedsDurationAdjust = true;
			}
			// When only one bound is unusable, a negative start is clamped to 0, and a negative
			// end becomes the release length and is flagged.
			if (startTime < 0) {
				startTime = 0;
			}
			if (endTime < 0) {
				endTime = clip.getReleaseLength();
				isEndTimeNeedsDurationAdjust = true;
			}
		}
		// The clip's own begin and end are stored next to the resolved times; new URL throws
		// MalformedURLException for a malformed clip URL, which ends the whole list build.
		Content data = new Content(startTime, endTime, clip.getClipBegin(), clip.getClipEnd(), i,
		                           new URL(clip.getURL()), isEndTimeNeedsDurationAdjust, clip.getType());
		return data;
	}

	public List<Content> makeMediaDataList(List<BaseClip> clips) throws MalformedURLException {
		List<Content> list = new ArrayList<Content>();
		HashMap<String, Integer> guidClipIndexCountMap = new HashMap<String, Integer>();
		for (int i = 0; i < clips.size(); i++) {
			BaseClip clip = clips.get(i);
			prepareClip(clip);
			if (clip.isAd()) {
                continue;
            }
			Content content = getContent(guidClipIndexCountMap, clip, i);

			list.add(content);
		}
		return list;
	}

	void prepareClip(BaseClip clip) {
		clip.getRawData();
		// A found duration replaces both the release length and the true length; when no duration
		// is found, the clip is left unchanged.
		Integer duration = smilStringUtil.findDuration(clip);
		if (duration != null) {
			clip.setReleaseLength(duration);
			clip.setTrueLength(clip.getReleaseLength());
		}
	}
}
