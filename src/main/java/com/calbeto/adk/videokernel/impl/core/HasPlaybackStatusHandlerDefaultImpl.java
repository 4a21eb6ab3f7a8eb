/*
 * Holds one value-change handler collection for each playback status event type and hands it out
 * through the matching getter. Each collection is created once when the object is built and kept
 * in a final field, so every call to a given getter returns the same instance for the object's
 * lifetime. Handlers added through one getter therefore stay attached, and separate fields keep
 * the event types from mixing.
 */
package com.calbeto.adk.videokernel.impl.core;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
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

public class HasPlaybackStatusHandlerDefaultImpl implements HasPlaybackStatusHandler {
    /**
     * Errors, preparation, completion and buffering updates each get their own collection, typed
     * by the data object that event carries.
     */
    private final HasValueChangeHandlers<PlaybackError> playbackErrorHasValueChangeHandlersTrait = new HasValueChangeHandlersTrait<PlaybackError>();
    private final HasValueChangeHandlers<PlaybackPrepared> playbackPreparedHasValueChangeHandlersTrait = new HasValueChangeHandlersTrait<PlaybackPrepared>();
    private final HasValueChangeHandlers<PlaybackCompletion> playbackCompletionHasValueChangeHandlers = new HasValueChangeHandlersTrait<PlaybackCompletion>();
    private final HasValueChangeHandlers<PlaybackBufferingUpdate> playbackBufferingUpdateHasValueChangeHandlers = new HasValueChangeHandlersTrait<PlaybackBufferingUpdate>();

    /**
     * Rendition switches carry the Rendition value itself rather than a dedicated event data type.
     */
    private final HasValueChangeHandlers<Rendition> renditionSwitchedHasValueChangeHandlers = new HasValueChangeHandlersTrait<Rendition>();
    private final HasValueChangeHandlers<PlaybackSeekComplete> playbackSeekCompleteHasValueChangeHandlers = new HasValueChangeHandlersTrait<PlaybackSeekComplete>();
    private final HasValueChangeHandlers<PlaybackSeekStart> playbackSeekStartHasValueChangeHandlers = new HasValueChangeHandlersTrait<PlaybackSeekStart>();
    private final HasValueChangeHandlers<PlaybackInfo> playbackInfoHasValueChangeHandlers = new HasValueChangeHandlersTrait<PlaybackInfo>();
    /**
     * Unlike the other collections, this one carries Runnable values instead of playback event
     * data.
     */
    private final HasValueChangeHandlers<Runnable> postedRunnableHandler = new HasValueChangeHandlersTrait<Runnable>();
    private final HasValueChangeHandlers<PlaybackTimedMetadata> playbackTimedMetadataHasValueChangeHandlers = new HasValueChangeHandlersTrait<PlaybackTimedMetadata>();
    private final HasValueChangeHandlers<TextTrackCue> textTrackCueHasValueChangeHandlers = new HasValueChangeHandlersTrait<TextTrackCue>();


    /**
     * The getters below only return the stored fields. They never create new collections, so
     * handler registrations made through them are not lost between calls.
     */
    @Override
    public HasValueChangeHandlers<PlaybackBufferingUpdate> getOnBufferingUpdateHandler() {
        return playbackBufferingUpdateHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<PlaybackCompletion> getOnCompletionHandler() {
        return playbackCompletionHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<PlaybackError> getOnErrorHandler() {
        return playbackErrorHasValueChangeHandlersTrait;
    }

    @Override
    public HasValueChangeHandlers<PlaybackInfo> getOnInfoHandler() {
        return playbackInfoHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<PlaybackPrepared> getOnPreparedHandler() {
        return playbackPreparedHasValueChangeHandlersTrait;
    }

    @Override
    public HasValueChangeHandlers<Rendition> getOnRenditionSwitchedHandler() { return renditionSwitchedHasValueChangeHandlers; }

    @Override
    public HasValueChangeHandlers<PlaybackSeekComplete> getOnSeekCompleteHandler() {
        return playbackSeekCompleteHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<PlaybackSeekStart> getOnSeekStartHandler() {
        return playbackSeekStartHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<TextTrackCue> getOnTextTrackCueHandler() {
        return textTrackCueHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<PlaybackTimedMetadata> getOnTimedMetadataHandler() {
        return playbackTimedMetadataHasValueChangeHandlers;
    }

    @Override
    public HasValueChangeHandlers<Runnable> getPostedRunnableHandler() { return postedRunnableHandler; }
}
