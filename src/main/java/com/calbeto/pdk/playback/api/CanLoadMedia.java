/*
 * Loads media from a URL, optionally at a start position, and unloads it.
 */
package com.calbeto.pdk.playback.api;

import java.net.URL;

public interface CanLoadMedia {
	public void loadMedia(URL url, String mimeType);
	public void loadMedia(URL url, int position, String schemeType);
	public void unload();
}
