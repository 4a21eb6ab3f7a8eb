/*
 * Source of a current time value returned as a long.
 */
package com.calbeto.adk.playback.normalizer.impl.core;

public interface HasCurrentTime {
    public long getCurrentTime();
}
