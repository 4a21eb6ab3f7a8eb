/*
 * Exposes one handler set per playback event kind, so listeners subscribe to exactly the events
 * they need: text cues, completion, seek start and end, buffering, errors, info, prepared,
 * rendition switches, timed metadata and posted runnables. Each getter returns a
 * HasValueChangeHandlers typed by the payload its events carry.
 */
package com.calbeto.pdk.playback.api;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.playback.api.data.PlaybackInfo;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.playback.api.data.PlaybackSeekStart;
import com.calbeto.pdk.playback.api.data.PlaybackTimedMetadata;
import com.calbeto.pdk.playback.api.data.TextTrackCue;
import com.calbeto.pdk.smil.api.shared.data.Rendition;

public interface HasPlaybackStatusHandler {
	HasValueChangeHandlers<TextTrackCue> getOnTextTrackCueHandler();
	HasValueChangeHandlers<PlaybackCompletion> getOnCompletionHandler();
	HasValueChangeHandlers<PlaybackSeekStart> getOnSeekStartHandler();
	HasValueChangeHandlers<PlaybackSeekComplete> getOnSeekCompleteHandler();
	HasValueChangeHandlers<PlaybackBufferingUpdate> getOnBufferingUpdateHandler();
	HasValueChangeHandlers<PlaybackError> getOnErrorHandler();
	HasValueChangeHandlers<PlaybackInfo> getOnInfoHandler();
	HasValueChangeHandlers<PlaybackPrepared> getOnPreparedHandler();
	/**
	 * Typed by the Rendition itself, with no wrapping event record.
	 */
	HasValueChangeHandlers<Rendition> getOnRenditionSwitchedHandler();
	HasValueChangeHandlers<PlaybackTimedMetadata> getOnTimedMetadataHandler();
	/**
	 * Carries Runnable values rather than a status record.
	 */
	HasValueChangeHandlers<Runnable> getPostedRunnableHandler();
}
