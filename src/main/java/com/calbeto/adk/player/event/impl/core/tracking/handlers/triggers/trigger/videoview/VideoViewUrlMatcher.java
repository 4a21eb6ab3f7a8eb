/*
 * Decides whether a tracking URL string is a video-view ping.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview;

public interface VideoViewUrlMatcher {
    boolean isVideoView(String url);
}
