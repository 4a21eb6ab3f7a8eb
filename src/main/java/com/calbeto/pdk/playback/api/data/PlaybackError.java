package com.calbeto.pdk.playback.api.data;

/**
 * An error reported by a video engine: its error code, the extra code that details it, and the
 * URL (or media type name) of what was playing.
 */
public class PlaybackError {
	private final int errorCode;
	private final int extraCode;
	private final String url;

	public PlaybackError(int errorCode, int extraCode, String url) {
		this.errorCode = errorCode;
		this.extraCode = extraCode;
		this.url = url;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getExtraCode() {
		return extraCode;
	}

	public String getUrl() {
		return url;
	}
}
