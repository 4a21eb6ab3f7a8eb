/*
 * Filters a base clip's raw subtitle entries down to six listed MIME types, builds a Subtitles
 * object for each one and stores them on the clip, which is itself returned. Entries of other
 * types are dropped, and when none remain, the clip's available subtitles are left untouched.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Subtitles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubtitlesBaseClipParser {

	/**
	 * Returns false for a supported type, and the match ignores case.
	 */
	private boolean checkForUnsupportedSubtitles(String _s) {
		
		String s = _s.toLowerCase();
		
		if (("text/x-ms-sami".equals(s) || "application/ttaf+xml".equals(s) || 
				"application/smptett+xml".equals(s) || "application/smptett".equals(s) || 
				"text/srt".equals(s) || "text/vtt".equals(s))) {
			
			return false;
		}
		
		return true;
	}
	
	public BaseClip processBaseClip(BaseClip _baseClip){
		

		List<Map<String, String>> subtitles = _baseClip.getRawData().availableSubtitles;
		
		Boolean isUnsupportedSubtitles = false;
		
		if (subtitles != null){

			List<Subtitles> subs = new ArrayList<Subtitles>();
			for (Map<String, String> dict : subtitles) {
				final String type = dict.get("type");
				isUnsupportedSubtitles = this.checkForUnsupportedSubtitles(type);
				if (!isUnsupportedSubtitles) {
					Subtitles sub = new Subtitles();
					
					// The VTT flag compares the raw type case-sensitively, so TEXT/VTT passes the
					// filter but is not flagged as VTT.
					boolean isVtt = "text/vtt".equals(dict.get("type"));
					sub.initialize(dict.get("src"), dict.get("lang"), dict.get("type"), false, isVtt);					
					subs.add(sub);
				}
			}
			if (subs.size() > 0)
				
				_baseClip.setAvailableSubtitles(subs);
		}
		
		return _baseClip;
	}
}
