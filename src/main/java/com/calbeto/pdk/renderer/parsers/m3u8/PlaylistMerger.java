package com.calbeto.pdk.renderer.parsers.m3u8;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.CustomData;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PlaylistMerger {
	ErrorUtil errorUtil = new ErrorUtil();

	/**
	 * Copies into the original base clip (chapter clip) the fields of the first
	 * non-ad clip of the m3u8 playlist: 1. trackingUrls 2. chapters 3. id
	 * 4. title 5. contentCustomData errors, but only if the sidecar had an error
	 * 
	 * If the m3u8 playlist has no non-ad clip, the playlist is marked as an error.
	 */
	private void copyChapterClipFields(BaseClip clipProps, Playlist playlist) {
		// find the main clip from the m3u8 response
		BaseClip chapterClip = null;
		for (BaseClip clip : playlist.getBaseClips()) {
			if (!clip.isAd()) {
				chapterClip = clip;
				break;
			}
		}

		// if there is a main clip, then we can update the others normally
		if (chapterClip != null) {
			// copy tracking urls
			if (clipProps.getRawData().trackingURLs == null
					|| clipProps.getRawData().trackingURLs.isEmpty()) {
				clipProps.getRawData().trackingURLs = chapterClip.getRawData().trackingURLs;
			} else {
				// Tracking URLs are appended as plain string concatenation, with no separator
				// added.
				clipProps.getRawData().trackingURLs += chapterClip.getRawData().trackingURLs;
			}

			// copy chapters over
			if (chapterClip.getRawData().getChapters() != null) {
				if (clipProps.getRawData().chapters == null)
					clipProps.getRawData().chapters = new ArrayList<Map<String,String>>();
				
				clipProps.getRawData().chapters.addAll(chapterClip.getRawData().getChapters());
			}

			// copy in id if there is an ID
			if (!chapterClip.getId().isEmpty()) {
				clipProps.setId(chapterClip.getId());
			}

			// copy in title if there is a title
			if (chapterClip.getTitle() != null
					&& !chapterClip.getTitle().isEmpty()) {
				clipProps.setTitle(chapterClip.getTitle());
			}

			// The chapter list may be null, as the block above allows.
			// Untitled chapters get the title of the merged clip.
			if (chapterClip.getRawData().getChapters() != null)
			for( Map<String, String> c : chapterClip.getRawData().getChapters()) {
				String title = c.get("title");
				
				if( title == null || title.isEmpty())
					c.put("title", clipProps.getTitle());
			}
			
			// copy in custom data, but only rewrite values if an error in the
			// chapter clip
			CustomData contentCustomData = chapterClip.getContentCustomData();
			// A missing isError value is treated as no error.
			if (contentCustomData != null
					&& "true".equals(
							contentCustomData.getValue("isError", true))) {

				clipProps.setDescription(chapterClip.getDescription());
				if (clipProps.getContentCustomData() == null) {
					clipProps.setContentCustomData(new CustomData());
				}

				clipProps.getContentCustomData().addValue("responseCode",
						contentCustomData.getValue("responseCode", true));
				clipProps.getContentCustomData().addValue("exception",
						contentCustomData.getValue("exception", true));
			}
		}

		// in the error case with no main chapter clip, we just return the
		// failure playlist
		else {
			Debug.get().info("M3U8Parser playlist does not contain any chapters, throwing error.");
			errorUtil.fillExceptionFields(playlist, "Manifest Load Error", "Manifest does not contain any chapters", "Unknown code", "Malformed exception");
			playlist.setError(true);
		}
			
	}

	/**
	 * Changes and returns the given playlist; its base clips must be a non-null list. Every non-ad
	 * m3u8 clip is replaced by the same original clip object, so several content slots share one
	 * instance.
	 */
	public Playlist mergePlaylists(Playlist playlist, Playlist fullM3u8Playlist) {
		BaseClip chapterClip = new BaseClip();

		if( playlist.getBaseClips() != null && playlist.getBaseClips().size() > 0)
			chapterClip = playlist.getBaseClips().get(0);

		// Clearing happens after the original first clip has been saved, so that clip can be
		// re-added below.
		playlist.getBaseClips().clear();

		copyChapterClipFields(chapterClip, fullM3u8Playlist);

		for (BaseClip clip : fullM3u8Playlist.getBaseClips()) {
			if (clip.isAd()) {
				playlist.addBaseClip(clip);
				
				// Ads without a URL or type take them from the original clip.
				if (clip.getURL() == null)
					clip.setURL(chapterClip.getURL());
				
				if (clip.getType() == null)
					clip.setType(chapterClip.getType());
			} else {
				// non-ad clips are replaced by the original clip, which holds the copied fields
				playlist.addBaseClip(chapterClip);
			}
		}
		
		if( fullM3u8Playlist.isError()) {
			// Error details from the m3u8 playlist are copied into the result, overwriting
			// existing keys.
			for( String key : fullM3u8Playlist.getCustomData().getMap().keySet() ) {
				playlist.getCustomData().addValue(key, fullM3u8Playlist.getCustomDataValue(key));
			}
			playlist.setError(true);
		}
		
		return playlist;
	}
}
