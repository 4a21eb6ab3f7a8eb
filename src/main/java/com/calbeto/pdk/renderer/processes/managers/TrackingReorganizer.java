/*
 * Moves each tracking url that ends with a chapter marker from the clip holding it to the non-ad
 * clip at that chapter position. A first pass gathers every clip's tracking urls and removes the
 * marked ones from their clips. A second pass strips the marker from each marked url, finds the
 * target clip by counting non-ad clips, and appends the url there. Unmarked urls are gathered too
 * but stay on their clips, and a marked url whose chapter has no clip is dropped.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrackingReorganizer {

	private static String CHAPTER_INDEX_DELIMITER = "_||_";

	// Strips a trailing "_||_<chapter>_||_" from the url and returns the chapter number
	private Integer extractCleanupSpecialChapterNumber(TrackingUrl _url) {
		String trueTrackingUrl = _url.URL;
		if (trueTrackingUrl.endsWith(CHAPTER_INDEX_DELIMITER)) {
			int chapterIndexDelimitedIndex = trueTrackingUrl.indexOf(CHAPTER_INDEX_DELIMITER);
			// For example, a/t_||_2_||_ gives URL a/t and chapter 2: the substring starts at the
			// first marker, and both markers are removed before parsing.
			String chapterNumberString = trueTrackingUrl.substring(chapterIndexDelimitedIndex);
			_url.URL = _url.URL.substring(0, trueTrackingUrl.indexOf(CHAPTER_INDEX_DELIMITER));

			Integer chapterNumber = Integer.valueOf(chapterNumberString.replace(CHAPTER_INDEX_DELIMITER, ""));
			return chapterNumber;
		}
		return null;
	}

	private Clip getChapter(Integer chapterNumber, Playlist _playList) {
		int chapterOffset = 0;
		for (Clip clip : _playList.getClips()) {
			if (!clip.isAd()) {
				// Chapter numbers count non-ad clips from 0, and ads are skipped without advancing
				// the count.
				if (chapterOffset == chapterNumber.intValue())
					return clip;
				chapterOffset++;
			}
		}
		return null;
	}

	private void removeAllTrackingItemsWithSpecialDelim(Clip clip) {
		Iterator<TrackingUrl> iterTrackUrl = clip.getTrackingURLs().iterator();
		while (iterTrackUrl.hasNext()) {
			TrackingUrl url = iterTrackUrl.next();
			if (url.URL.endsWith(CHAPTER_INDEX_DELIMITER)) {
				iterTrackUrl.remove();
			}
		}
	}

	public void moveSpecialTrackingToClips(Playlist _playList) {
		List<TrackingUrl> urlsWithSpecialDelimeter = new ArrayList<TrackingUrl>();

		for (Clip clip : _playList.getClips()) {
			// All urls are collected before the marked ones are removed, so the second pass still
			// holds those objects.
			if (clip.getTrackingURLs() != null && clip.getTrackingURLs().size() > 0) {
				urlsWithSpecialDelimeter.addAll(clip.getTrackingURLs());
				removeAllTrackingItemsWithSpecialDelim(clip);
			}
		}
		for (TrackingUrl url : urlsWithSpecialDelimeter) {
			Integer chapterNumber = extractCleanupSpecialChapterNumber(url);
			if (chapterNumber != null) {
				Clip clipForChapter = getChapter(chapterNumber, _playList);
				if (clipForChapter != null) {
					// The target clip may not have a tracking list yet.
					if (clipForChapter.getTrackingURLs() == null)
						clipForChapter.setTrackingURLs(new ArrayList<TrackingUrl>());
					clipForChapter.getTrackingURLs().add(url);
				}
			}
		}
	}
}
