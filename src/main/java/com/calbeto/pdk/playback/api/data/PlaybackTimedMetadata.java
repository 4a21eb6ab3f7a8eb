package com.calbeto.pdk.playback.api.data;

import java.util.Map;

/**
 * Timed metadata found in the stream (an ID3 frame): its id and its fields by name.
 */
public class PlaybackTimedMetadata {
	private final String id;
	private final Map<String, Object> values;

	public PlaybackTimedMetadata(String id, Map<String, Object> values) {
		this.id = id;
		this.values = values;
	}

	public String getId() {
		return id;
	}

	public Map<String, Object> getValues() {
		return values;
	}
}
