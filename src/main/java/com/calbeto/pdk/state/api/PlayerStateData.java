/*
 * Mutable carrier of the values a player state action needs: chapter-change data, SMIL index,
 * paused and ended flags, and the playlist.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.event.PlayerChapterChangeData;

/**
 * Data that is required for managing the player state.
 */
public class PlayerStateData 
{
	private PlayerChapterChangeData playerChapterChangeData;
	private int SMILIndex;
	/**
	 * Boxed so it can stay null when never set, unlike ended, which starts false; SMILIndex starts
	 * at 0.
	 */
	private Boolean paused;
	private boolean ended = false;
	private Playlist playlist;

	public Boolean getPaused() {
		return paused;
	}



	public PlayerChapterChangeData getPlayerChapterChangeData() {
		return playerChapterChangeData;
	}



	public Playlist getPlaylist() {
		return playlist;
	}



	public int getSMILIndex() {
		return SMILIndex;
	}



	public boolean isEnded() {
		return ended;
	}



	public void setEnded(boolean ended) {
		this.ended = ended;
	}



	public void setPaused(Boolean paused) {
		this.paused = paused;
	}



	public void setPlayerChapterChangeData(
			PlayerChapterChangeData playerChapterChangeData) {
		this.playerChapterChangeData = playerChapterChangeData;
	}



	public void setPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}



	public void setSMILIndex(int SMILIndex) {
		this.SMILIndex = SMILIndex;
	}
	
	
	
}
