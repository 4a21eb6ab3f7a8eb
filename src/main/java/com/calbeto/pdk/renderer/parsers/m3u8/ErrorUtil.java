package com.calbeto.pdk.renderer.parsers.m3u8;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.CustomData;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.ArrayList;
import java.util.List;

public class ErrorUtil {
	
	/**
	 * Always returns a clip stored in the playlist: the first existing one, or a new one added to
	 * an empty or new list.
	 */
	private BaseClip getBaseClip(Playlist playlist) {
		BaseClip clip;

		// In the error case, we have to create a base clip for the first time
		if (playlist.getBaseClips() != null) {
			if (playlist.getBaseClips().size() > 0) {
				clip = playlist.getBaseClips().get(0);
			} else {
				List<BaseClip> clips = new ArrayList<BaseClip>();
				clip = new BaseClip();
				clips.add(clip);
				playlist.setBaseClips(clips);
			}
		} else {
			List<BaseClip> clips = new ArrayList<BaseClip>();
			clip = new BaseClip();
			clips.add(clip);
			playlist.setBaseClips(clips);
		}
		return clip;
	}

	/**
	 * Marks the whole playlist as an error, in addition to filling the clip.
	 */
	public void fillExceptionFields(Playlist playlist, String title, String description, String responseCode, String exception) {
		BaseClip clip = getBaseClip(playlist);
		fillExceptionFields(clip, title, description, responseCode, exception);
		playlist.setError(true);
	}
	
	public void setURL(Playlist playlist, String url) {
		BaseClip clip = getBaseClip(playlist);
		clip.setURL(url);
	}
	
	/**
	 * Fills a base clip with the information of an error condition.
	 *
	 * @param clip The clip to fill.
	 * @param title The error title, ignored if empty.
	 * @param description The error description, ignored if empty.
	 * @param responseCode The response code, ignored if empty.
	 * @param exception The exception name, ignored if empty.
	 */
	public void fillExceptionFields(BaseClip clip, String title,
			String description, String responseCode, String exception) {
		
		if (clip.getContentCustomData() == null)
			clip.setContentCustomData(new CustomData());
		
		if( !title.isEmpty())
			clip.setTitle(title);
		
		if( !description.isEmpty())
			clip.setDescription(description);

		if( !responseCode.isEmpty())
			clip.getContentCustomData().addValue("responseCode", responseCode);
		
		if( !exception.isEmpty())
			clip.getContentCustomData().addValue("exception", exception);
		
		clip.getContentCustomData().addValue("isError", "true");

	}
}
