/*
 * Mutable carrier for release actions: current and original release URLs, a warming thumbnail URL
 * and the playlist; setters store values without checks.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.net.URL;

/**
 * Data that is required for managing the release state.
 */
public class ReleaseStateData 
{
	/**
	 * Stored separately from releaseURI, each with its own setter, so the two can differ.
	 */
	private URL originalReleaseURI;
	private URL releaseURI;
	private URL WarmingOverlayThumbnailURI;
	private Playlist playlist;
	
	public URL getOriginalReleaseURI() {
		return originalReleaseURI;
	}
	public Playlist getPlaylist() {
		return playlist;
	}
	public URL getReleaseURI() {
		return releaseURI;
	}	
	public URL getWarmingOverlayThumbnailURI() {
		return WarmingOverlayThumbnailURI;
	}
	
	public void setOriginalReleaseURI(URL originalReleaseURI) {
		this.originalReleaseURI = originalReleaseURI;
	}
	public void setPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}	
	public void setReleaseURI(URL releaseURI) {
		this.releaseURI = releaseURI;
	}
	public void setWarmingOverlayThumbnailURI(URL warmingOverlayThumbnailURI) {
		this.WarmingOverlayThumbnailURI = warmingOverlayThumbnailURI;
	}
	
	
	
}
