/*
 * Turns a playlist's base clips into clips and gives each non-ad clip a Chapter, built either from
 * the raw chapter list or from its clip begin/end times. It then appends the unscheduled clips and
 * flags the playlist as an error from the first base clip's custom data. A guid-to-count map gives
 * each repeat of the same media its chapter position, while mediaIndex advances once per new guid.
 * After every added clip, the summed release lengths of the distinct media are compared with the
 * chapters' aggregate length. The playlist passed in is changed and returned.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.renderer.parsers.ClipParser;
import com.calbeto.pdk.renderer.util.StringUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Chapter;
import com.calbeto.pdk.smil.api.shared.data.CustomData;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderPlaylistProcess {

	StringUtil stringUtil = new StringUtil();
	
	public Playlist renderPlaylist(Playlist _playlist){

		List<BaseClip> baseClips = new ArrayList<BaseClip>(_playlist.getBaseClips());
		// Maps each guid to how many non-ad clips with that guid have been seen so far; the stored
		// count is the chapter index of the next occurrence.
		Map<String, Integer> clipIndicies = new HashMap<String, Integer>();
		// Starts at -1 so that the first new guid gets media index 0.
		int mediaIndex = -1;
		// Holds the latest release length per guid, so summing its values gives the total length
		// of the distinct media seen so far.
		Map<String, Integer> mediaIdPerDuration = new HashMap<String, Integer>();
		
		for (BaseClip baseClip : baseClips){
			
			Chapter chapter = null;
			
			if (!baseClip.isAd()){
			
				String guid = baseClip.getGuid();
				
				int chapterIndex = 0;
				
				// Count how often each guid occurs to find the chapter index
				if (!clipIndicies.containsKey(guid)){
					
					// On a first occurrence the chapter index stays 0 and a new media index is
					// taken. For example, guids A, A, B give chapter indices 0, 1, 0 and media
					// indices 0, 0, 1.
					clipIndicies.put(guid, 1);
					
					mediaIndex++;		
				} else {
					chapterIndex = clipIndicies.get(guid);
					clipIndicies.put(guid, chapterIndex + 1);
					
				}
			
				
				//Does this baseClip belong to a 'chapter'?
				Map<String, String> chapterInfo = null;
				final List<Map<String, String>> chapters = baseClip.getRawData().chapters;
				if (chapters != null && !chapters.isEmpty()){
					// Picks the raw chapter entry that matches this occurrence of the guid.
					chapterInfo = chapters.get(chapterIndex);
				}
				
				// A repeated guid overwrites its entry, so each guid counts once in the duration
				// sum below.
				mediaIdPerDuration.put(guid, baseClip.getReleaseLength());
					
				
				if (chapterInfo != null){
					
					chapter = new Chapter();
					chapter.setStartTime(this.stringUtil.timeToMillis(chapterInfo.get("startTime")));
					// Without an end time, the chapter runs to the clip's release length.
					chapter.setEndTime(chapterInfo.get("endTime") != null ? this.stringUtil.timeToMillis(chapterInfo.get("endTime")) : baseClip.getReleaseLength());
					chapter.setTitle(chapterInfo.get("title"));
					
				} else {
					
					int clipBegin = baseClip.getClipBegin();
					int clipEnd = baseClip.getClipEnd();
					// A chapter is made from clip begin/end only when either value is positive;
					// otherwise the clip gets no chapter.
					if (clipBegin > 0 || clipEnd > 0){
						chapter = new Chapter();
						chapter.setStartTime(clipBegin);
						chapter.setEndTime(clipEnd);
					}
					
					if (chapter != null){
						// The media index is set only on chapters built from clip begin/end.
						chapter.setMediaIndex(mediaIndex);
					}
				}
			}
				
			// Ad clips reach here with a null chapter.
			_playlist.addClip(ClipParser.getInstance().createClipFromBaseClip(baseClip, chapter));

			int tempDuration = 0;
			for (String id : mediaIdPerDuration.keySet()){
				tempDuration += mediaIdPerDuration.get(id);
			}
			
			// For example, media of 30000 and 20000 sum to 50000, so an aggregate chapter length
			// of 60000 makes the chapters relative. The check runs after each clip, and nothing
			// here sets the flag back to false.
			if (tempDuration < _playlist.getChapters().getAggregateLength()){
				_playlist.getChapters().setRelative(true);
			}
			
		}
		
		
		List<BaseClip> unscheduledBaseClips = _playlist.getRawData().unscheduledBaseClips;
		if (unscheduledBaseClips != null){
			int baseClipCnt = unscheduledBaseClips.size();
			for(int i = 0; i < baseClipCnt; i++){
				// Unscheduled clips are created without a chapter and added apart from the
				// scheduled clips.
				_playlist.addUnscheduledClip(ClipParser.getInstance().createClipFromBaseClip(unscheduledBaseClips.get(i)));
			}
		}

		// Mark the playlist as an error if the first clip carries exception data
		BaseClip baseClip = _playlist.getBaseClips().get(0);
		if (baseClip != null){
			CustomData customData = baseClip.getContentCustomData();
			if (customData != null){
				// Only the exact string true marks the playlist as an error; responseCode and
				// exception are copied as read, even if absent.
				if ("true".equals(baseClip.getContentCustomData().getValue("isException", true))){
					String responseCode = customData.getValue("responseCode", true);
					String exception = customData.getValue("exception", true);

					_playlist.setError(true);
					_playlist.addCustomDataValue("responseCode", responseCode);
					_playlist.addCustomDataValue("exception", exception);
				}
			}
		}

		return _playlist;
	}
	
}
