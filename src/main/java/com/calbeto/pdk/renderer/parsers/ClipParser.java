/*
 * Builds a playback Clip from a BaseClip, optionally scoped to a requested Chapter. A given
 * chapter supplies title, times and length. Otherwise ad clips take their times from the clip
 * begin and end marks, and other clips get a default chapter covering the whole media. Ad pattern
 * and URL are copied in every case, and one shared instance is reached through getInstance.
 */
package com.calbeto.pdk.renderer.parsers;

import com.calbeto.pdk.renderer.util.StringUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Chapter;
import com.calbeto.pdk.smil.api.shared.data.Clip;

public class ClipParser {

	private final StringUtil stringUtil = new StringUtil();

	private static ClipParser instance;
	static {
		instance = new ClipParser();
	}

	private ClipParser() {

	}

	public static ClipParser getInstance() {
		return instance;
	}

	public Clip createClipFromBaseClip(final BaseClip baseClip) {
		return createClipFromBaseClip(baseClip, null);
	}

	public Clip createClipFromBaseClip(final BaseClip baseClip, final Chapter pRequestedChapter) {
		final Chapter requestedChapter = (pRequestedChapter == null) ? null : pRequestedChapter;
		return doCreateClip(baseClip, requestedChapter);
	}

	private Clip doCreateClip(final BaseClip baseClip, final Chapter chapter) {
		final Clip clip = new Clip();

		clip.setBaseClip(baseClip);

		// Media length always comes from the release length, and the default chapter below ends
		// there.
		clip.setMediaLength(baseClip.getReleaseLength());
		if (chapter != null) {
			clip.setChapter(chapter);

			clip.setTitle(chapter.getTitle());
			clip.setStartTime(chapter.getStartTime());
			clip.setEndTime(chapter.getEndTime());
			clip.setLength(chapter.getLength());
		}
		else {
			if (clip.isAd()) {
				// Times are set only when at least one mark is positive; a missing begin counts as
				// 0 and a missing end as the release length. For example, begin 5000, end 0 and
				// release length 30000 give start 5000, end 30000 and length 25000.
				if (baseClip.getClipEnd() > 0 || baseClip.getClipBegin() > 0) {
					clip.setStartTime((baseClip.getClipBegin() > 0) ? baseClip.getClipBegin() : 0);
					clip.setEndTime((baseClip.getClipEnd() > 0) ? baseClip.getClipEnd() : baseClip
							.getReleaseLength());
					clip.setLength(clip.getEndTime() - clip.getStartTime());
				}
			}
			else {
				Chapter defaultChapter = new Chapter();
				defaultChapter.setStartTime(0);
				defaultChapter.setEndTime(clip.getMediaLength());

				clip.setTitle(baseClip.getTitle());

				clip.setExpression(baseClip.getExpression());

				clip.setStartTime(defaultChapter.getStartTime());
				clip.setEndTime(defaultChapter.getEndTime());

				// Live clips take Integer.MAX_VALUE as their length instead of the chapter's
				// length.
				if (clip.isLive()) {
					clip.setLength(Integer.MAX_VALUE);
				}
				else {
					clip.setLength(defaultChapter.getLength());
				}

				clip.setChapter(defaultChapter);
			}
		}

		clip.setAdPattern(baseClip.getAdPattern());
		clip.setURL(baseClip.getURL());
        
		return clip;
	}
}
