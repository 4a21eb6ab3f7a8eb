/*
 * Immutable result of one SequenceInspector pass over a sequence, read through its two getters.
 */
package com.calbeto.pdk.contentsequencer.impl.core;

/**
 * What {@link SequenceInspector} found in a sequence.
 */
public class SequenceInspectorReport {

    /**
     * The largest end time among all contents, or 0 when the sequence has no contents.
     */
    private final long sequenceDuration;
    /**
     * True when at least one content's end time needs a duration adjust.
     */
    private final boolean endTimeNeedsDurationAdjust;

    public SequenceInspectorReport(long sequenceDuration, boolean endTimeNeedsDurationAdjust) {
        this.sequenceDuration = sequenceDuration;
        this.endTimeNeedsDurationAdjust = endTimeNeedsDurationAdjust;
    }

    public long getSequenceDuration() {
        return sequenceDuration;
    }

    public boolean endTimeNeedsDurationAdjust() {
        return endTimeNeedsDurationAdjust;
    }
}
