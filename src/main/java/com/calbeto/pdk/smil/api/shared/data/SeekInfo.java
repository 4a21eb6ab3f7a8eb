/*
 * Immutable bundle of a seek's start and end TimeInfo and the Clip it applies to; the constructor
 * stores the given references without null checks.
 */
package com.calbeto.pdk.smil.api.shared.data;

/**
 * Provides information about a seek.
 */
public class SeekInfo {
    private final TimeInfo start;
    private final TimeInfo end;
    private final Clip clip;

    public SeekInfo(TimeInfo start, TimeInfo end, Clip clip) {
        this.start = start;
        this.end = end;
        this.clip = clip;
    }

    public Clip getClip() {
        return clip;
    }

    public TimeInfo getEnd() {
        return end;
    }

    public TimeInfo getStart() {
        return start;
    }
}
