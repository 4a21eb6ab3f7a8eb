/*
 * Playback contract: play starts from an initial playlist; stop, pause, chapter and ad switching
 * steer it; three handler getters publish start, chapter-change and finish events; isDonePlaying
 * reports completion.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.event.PlayerChapterChange;
import com.calbeto.pdk.state.api.event.PlayerFinishChange;
import com.calbeto.pdk.state.api.event.PlayerStartChange;

/**
* An interface for a Component that specifies 
* the parameters for playing back media 
* using media playback components.
*/
public interface PlaybackPlayer extends HasLifecycle {

	boolean isDonePlaying(); 
	
	HasValueChangeHandlers<PlayerFinishChange> getFinishChangeHandler();
	
	HasValueChangeHandlers<PlayerChapterChange> getChapterChangeHandler();
	
	HasValueChangeHandlers<PlayerStartChange> getStartChangeHandler();
	
	void play(Playlist initialPlaylist);

	void stopPlayback();

	void pause(boolean isRecording);
	
	void switchChapterPlay();
	void returnToChapterBeginningSSA();
	/**
	 * Takes an index into the local clip list to choose which ad plays.
	 */
	void switchAdPlay(int localClipListIndex);
}
