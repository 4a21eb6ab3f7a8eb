/*
 * Mutable release data read from JSON: thumbnail URL, media PID and release URI, each with getter
 * and setter.
 */
package com.calbeto.service.json.api;

import java.net.URL;

public interface Release
{	
	public String getDefaultThumbnailUrl();
	
	public String getMediaPID();
	
	public URL getReleaseURI();
	
	public void setDefaultThumbnailUrl(String defaultThumbnailUrl);
	
	public void setMediaPID(String mediaPid);
	
	public void setReleaseURI(URL releaseURI);
}
