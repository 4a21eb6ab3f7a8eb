/*
 * Turns grouped M3U8 lines into a Playlist. It lays clips end to end on a timeline, builds one
 * base clip per group, tags ads by position, and raises a playlist error from any clip marked as
 * an error.
 */
package com.calbeto.pdk.renderer.parsers.m3u8;

import com.calbeto.pdk.renderer.parsers.m3u8.clipgroup.LineClipGroup;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.ABaseClipBuilder;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.CustomData;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.List;

public class PlaylistFactory {
	/**
	 * Keeps a running total of durations, so durations 10 and 15 give ranges 0 to 10 and 10 to 25;
	 * parse runs this before any group's makeBaseClip.
	 */
	private void calcClipBeginEnd(List<LineClipGroup> clipGroups) {
		int totalDuration = 0;

		for (LineClipGroup clipGroup : clipGroups) {
			ABaseClipBuilder clip = clipGroup.getInternalParseClip();

			clip.setBegin(totalDuration);

			// Duration of the clip
			totalDuration += clip.getDuration();

			clip.setEnd(totalDuration);
		}
		return;
	}

	private void calcAdTags(Playlist playlist) {
		boolean calculatedContentStart = false;
		List<BaseClip> baseClips = playlist.getBaseClips();

		// Ads before the first non-ad clip are tagged preroll, and later ones midroll.
		for (BaseClip clip : baseClips) {
			if (clip.isAd()) {
				if (!calculatedContentStart) {
					clip.getRawData().tags = "preroll";
				} else {
					clip.getRawData().tags = "midroll";
				}
			} else {
				calculatedContentStart = true;
			}
		}

		// Walking back from the end, trailing ads are retagged postroll up to the last non-ad
		// clip. So ad, content, ad, content, ad gives preroll, midroll and postroll, and an all-ad
		// list ends up all postroll.
		for (int i = baseClips.size() - 1; i >= 0; i--) {
			BaseClip clip = playlist.getBaseClips().get(i);
			if (!clip.isAd())
				break;
			clip.getRawData().tags = "postroll";
		}
	}

	private void calcPlaylistError(Playlist p) {
		List<BaseClip> clips = p.getBaseClips();

		for (BaseClip clip : clips) {
			CustomData custData = clip.getContentCustomData();

			if (custData != null) {
				String isError = custData.getValue("isError", true);

				if (isError != null && isError.equals("true")) {

					String exceptionName = custData.getValue("exception", true);
					String responseCode = custData.getValue("responseCode", true);
					
					// The playlist's exception value is the clip title, and its description joins
					// the clip's exception name with the clip description.
					p.addCustomDataValue("exception", clip.getTitle());
					p.addCustomDataValue("exceptionDescription", exceptionName + ": " + clip.getDescription());
					p.addCustomDataValue("responseCode", responseCode);
					p.setError(true);
				}
			}
		}
	}

	public Playlist parse(List<LineClipGroup> l) {
		// First, do required pre-work before constructing a playlist
		calcClipBeginEnd(l);

		Playlist p = new Playlist();

		for (LineClipGroup clip : l)
			p.addBaseClip(clip.makeBaseClip());

		calcAdTags(p);
		calcPlaylistError(p);

		return p;
	}
}
