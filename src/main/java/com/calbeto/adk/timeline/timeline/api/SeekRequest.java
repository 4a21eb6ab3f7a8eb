/*
 * Immutable value describing one seek: where playback is now, where it should go, which media (by
 * guid) and where inside that media, plus resource and clip positions. Timeline.View publishes
 * these through its seek request handler. toString shows only the destination media part.
 */
package com.calbeto.adk.timeline.timeline.api;

public class SeekRequest {
	private final int currentPosition;
	private final int destinationPosition;
	private final int destinationGuid;
	private final int destinationMediaPosition;
	private final int resourcePosition;
	private final int clipCurrentPosition;
	
	public SeekRequest(int currentPosition, int destinationPosition,
			int destinationGuid, int destinationMediaPosition,
			int resourcePosition,
			int clipCurrentPosition) {
		this.currentPosition = currentPosition;
		this.destinationPosition = destinationPosition;
		this.destinationGuid = destinationGuid;
		this.destinationMediaPosition = destinationMediaPosition;
		this.resourcePosition = resourcePosition;
		this.clipCurrentPosition = clipCurrentPosition;
	}

	public int getClipCurrentPosition() {
		return clipCurrentPosition;
	}
	
	public int getCurrentPosition() {
		return currentPosition;
	}

	public int getDestinationGuid() {
		return destinationGuid;
	}

	public int getDestinationMediaPosition() {
		return destinationMediaPosition;
	}

	public int getDestinationPosition() {
		return destinationPosition;
	}
	
	public int getResourcePosition() {
		return resourcePosition;
	}

	/**
	 * Joins guid and in-media position with a bar; guid 7 at position 1500 prints "7|1500".
	 */
	public String toString() {
		return destinationGuid + "|" + destinationMediaPosition;
	}
	

}
