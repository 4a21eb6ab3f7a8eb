/*
 * Exposes a TimelineFunctionalView for computing durations, positions and seek targets.
 */
package com.calbeto.adk.timeline.timeline.api;

public interface HasTimelineFunctionalView {
	public TimelineFunctionalView asTimelineFunctionalView();
}
