package com.calbeto.pdk.chapters.api;

/**
 * The AdMonitor is a content monitor used for ad playback.
 */
public interface AdMonitor extends ContentMonitor {
}
