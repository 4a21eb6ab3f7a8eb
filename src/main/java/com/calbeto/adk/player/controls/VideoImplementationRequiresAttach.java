/*
 * Declares one object that gives a VideoImplementation, a LiveSsaiCurrentPosition, and whether its
 * view must be attached to the player layout.
 */
package com.calbeto.adk.player.controls;

import com.calbeto.adk.videokernel.api.LiveSsaiCurrentPosition;
import com.calbeto.adk.videokernel.api.VideoImplementation;

public interface VideoImplementationRequiresAttach {
    VideoImplementation asVideoImplementation();
    boolean requiresAttach();
    LiveSsaiCurrentPosition asLiveSsaiCurrentPosition();
}
