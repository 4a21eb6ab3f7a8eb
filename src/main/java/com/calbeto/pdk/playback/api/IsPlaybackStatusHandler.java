/*
 * Lets an object hand out its playback status handler view.
 */
package com.calbeto.pdk.playback.api;

public interface IsPlaybackStatusHandler {
	HasPlaybackStatusHandler asPlaybackStatusHandler();
}
