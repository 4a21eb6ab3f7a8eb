package com.calbeto.pdk.renderer.parsers.m3u8;

import com.calbeto.pdk.renderer.parsers.IParseExtension;
import com.calbeto.pdk.renderer.parsers.m3u8.clipgroup.LineClipGroup;
import com.calbeto.pdk.renderer.parsers.m3u8.clipgroup.LineClipGroupFactory;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.util.ILoaderCallback;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures the response from loading a M3U8 manifest.
 *
 */
public class M3U8LoadParser implements ILoaderCallback<String> {
	/**
	 * Handles the result of a single manifest load for one playlist, and always reports the
	 * outcome through onComplete, never onFail.
	 */
	PlaylistMerger playlistMerger = new PlaylistMerger();
	PlaylistFactory plFactory = new PlaylistFactory();
	private LineClipGroupFactory lineClipGroupFactory;
	ErrorUtil errorUtil = new ErrorUtil();
	private final IParseExtension.ICallback callback;
	private final Playlist playlist;
	private final String manifestServiceURL;

	public M3U8LoadParser(LineClipGroupFactory lineClipGroupFactory,
			Playlist p, IParseExtension.ICallback callback, String manifestServiceURL) {
		this.lineClipGroupFactory = lineClipGroupFactory;
		this.playlist = p;
		this.callback = callback;
		this.manifestServiceURL = manifestServiceURL;
	}

	private void logM3u8(List<String> lines) {
		Debug.get().info("M3U8Parser loaded: ");

		for (String line : lines) {
			Debug.get().info(line);
		}
	}

	/**
	 * The response must be non-null. An empty response completes the callback with an error
	 * playlist and stops further parsing.
	 */
	private boolean passesValidationOrFail(String response) {
		if (response.isEmpty()) {
			Debug.get().info("M3U8Parser failed to retrieve m3u8 manifest.");
			errorUtil.fillExceptionFields(playlist, "Manifest Load Error",
					"Received empty response from manifest service", "Unknown code", "Network exception");
			errorUtil.setURL(playlist, manifestServiceURL);
			callback.onComplete(playlist);
			return false;
		}

		return true;
	}

	/**
	 * Splits the manifest into a list of lines on \n or \r\n line breaks.
	 * 
	 * @param m3u8 The manifest content.
	 */
	private List<String> separateByLineBreaks(String m3u8) {
		List<String> linesList = new ArrayList<String>();

		if (m3u8 != null) {
			// Handles both \n and \r\n endings. Trailing empty lines are dropped by split.
			String[] parts = m3u8.split("\\r?\\n");
			for (String line : parts) {
				linesList.add(line);
			}
		}
		return linesList;
	}

	@Override
	public void onFailure(Error e) {
		Debug.get().info("M3U8 Manifest Load Error loading: " + (e != null ? e.getMessage() : null));
		String exception = "Manifest Load Error";
		String exceptionDescription = "Error occurred while contacting manifest service";

		if (e != null) {
			if( e.getCause() != null )
				exception = String.valueOf(e.getCause().getClass().getSimpleName());

			if (e.getMessage() != null && !e.getMessage().isEmpty() && !e.getMessage().equals("undefined") && !e.getMessage().equals("null"))
				exceptionDescription = String.valueOf(e.getMessage());
		}
		errorUtil.fillExceptionFields(playlist, "M3U8 Load Error", exceptionDescription, "Unknown error code", exception);
		errorUtil.setURL(playlist, manifestServiceURL);
		callback.onComplete(playlist);
	}

	@Override
	public void onSuccess(String loaded) {
		/**
		 *  1. Check raw response for empty to fail fast
		 *  2a. Separate M3U8 into a list of lines
		 *  2b. Log raw m3u8 content.
		 *  3. Split lines into chunks of line clips based on the identifier
		 *  4. Create a Playlist out of the complete group of line clips.
		 *  5. Merge the base client playlist with the new m3u8 playlist.
		 */

		if (passesValidationOrFail(loaded)) {
			List<String> lines = separateByLineBreaks(loaded);
			logM3u8(lines);
			List<LineClipGroup> l = lineClipGroupFactory.buildLineClipGroupList(lines);
			Playlist fullM3u8Playlist = plFactory.parse(l);

			Playlist mergePlaylist = playlistMerger.mergePlaylists(playlist,
					fullM3u8Playlist);
			
			// The URL is set on the original playlist; mergePlaylists returns that same object, so
			// the merged result carries it too.
			if( mergePlaylist.isError())
				errorUtil.setURL(playlist, manifestServiceURL);
			
			callback.onComplete(mergePlaylist);
		}
	}
}
