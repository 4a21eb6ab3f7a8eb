package com.calbeto.adk.videokernel.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

/**
 * The interface used to manage the timer system for VideoImplementations.
 *
 */
public interface VideoImplementationTimer extends HasLifecycle {

}
