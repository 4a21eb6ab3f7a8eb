/*
 * Immutable event published by a Timeline. One class covers every Type, from timeline start and
 * end through media load, play, stall, seek, heartbeat and error. It carries the media list, the
 * current and destination media, several positions and two error codes. The fields a consumer
 * should read depend on the Type; the class itself enforces no rule about which ones are set.
 */
package com.calbeto.adk.timeline.timeline.api;

import com.calbeto.adk.timeline.media.api.Media;

public class TimelineEvent {
	private final Media[] medias;
	private final Type type;

	private final Media currentMedia;
	private final Media destinationMedia;
	private final int currentPosition;
	private final int destinationPosition;
	private final int destinationMediaOffset;
	private final int resourcePosition;
	private final int clipCurrentPosition;
	private final int errorCode;
	private final int extraErrorCode;

	/**
	 * All arguments are positional and most are int, so swapping two of them, such as
	 * destinationPosition and destinationMediaOffset, still compiles and silently mislabels the
	 * values.
	 */
	public TimelineEvent(Type type, Media[] medias,
			Media currentMedia, Media destinationMedia, int currentPosition,
			int destinationPosition, int destinationMediaOffset,
			int resourcePosition, int clipCurrentPosition, int errorCode, int extraErrorCode) {
		super();
		this.medias = medias;
		this.type = type;
		this.currentMedia = currentMedia;
		this.destinationMedia = destinationMedia;
		this.currentPosition = currentPosition;
		this.destinationPosition = destinationPosition;
		this.destinationMediaOffset = destinationMediaOffset;
		this.resourcePosition = resourcePosition;
		this.clipCurrentPosition = clipCurrentPosition;
		this.errorCode = errorCode;
		this.extraErrorCode = extraErrorCode;
	}

	public int getClipCurrentPosition() {
		return clipCurrentPosition;
	}

	public Media getCurrentMedia() {
		return currentMedia;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public Media getDestinationMedia() {
		return destinationMedia;
	}

	public int getDestinationMediaOffset() {
		return destinationMediaOffset;
	}

	public int getDestinationPosition() {
		return destinationPosition;
	}

	public int getErrorCode() {
		return errorCode;
	}
	public int getExtraErrorCode() {
		return extraErrorCode;
	}

	/**
	 * Returns the array reference passed to the constructor, so later writes to that array show
	 * through this event.
	 */
	public Media[] getMedias() {
		return medias;
	}

	public int getResourcePosition() {
		return resourcePosition;
	}

	public Type getType() {
		return this.type;
	}

	public enum Type {
		TIMELINE_START, 
		TIMELINE_END,
		MEDIA_LOAD_START,
		MEDIA_START,
		MEDIA_PLAYING, 
		MEDIA_DURATION_ADJUST, 
		SEEK_REQUEST, 
		MEDIA_STALLING, 
		MEDIA_END, 
		TIMELINE_END_FROM_RESET, 
		HEARTBEAT, 
		LIVE_SWITCH, 
		MEDIA_ERROR;
	}
}
