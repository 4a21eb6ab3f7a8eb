/*
 * Immutable request to pause, start or seek; seek requests built from a SeekInfo carry the
 * destination, others carry none.
 */
package com.calbeto.pdk.state.api;

public class CustomerMediaControllerRequest {

	public enum Type {
		PAUSE,
		START,
		SEEK
	}
	
	public static class SeekInfo {
		private final int seekDestination;
		
		public SeekInfo(int seekDestination) {
			this.seekDestination = seekDestination;
		}

		public int getSeekDestination() {
			return seekDestination;
		}
	}
	
	private final SeekInfo seekInfo;
	private final Type type;

	/**
	 * Leaves seekInfo null even when passed SEEK, so readers must null-check getSeekInfo.
	 */
	public CustomerMediaControllerRequest(Type type) {
		this.type = type;
		this.seekInfo = null;
	}
	
	public SeekInfo getSeekInfo() {
		return seekInfo;
	}

	public Type getType() {
		return type;
	}

	public CustomerMediaControllerRequest(SeekInfo seekInfo) {
		this.seekInfo = seekInfo;
		this.type = Type.SEEK;
	}
}
