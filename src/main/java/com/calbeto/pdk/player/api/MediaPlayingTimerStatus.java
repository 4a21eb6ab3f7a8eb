/*
 * Field-less event value; each instance only marks that a tick occurred.
 */
package com.calbeto.pdk.player.api;

public class MediaPlayingTimerStatus {
	
	public MediaPlayingTimerStatus() {
	}
	
}
