/*
 * Immutable request from a view to either start or pause playback, chosen by Type.
 */
package com.calbeto.adk.timeline.timeline.api;

public class StartRequest {

	private final Type type;
	
	public StartRequest(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return this.type;
	}
	
	public enum Type {
		START, PAUSE;
	}
}
