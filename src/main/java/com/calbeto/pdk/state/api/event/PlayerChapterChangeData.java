/*
 * Immutable carrier for one chapter's timing, as both relative and absolute start and end times,
 * plus the SMIL index it belongs to.
 */
package com.calbeto.pdk.state.api.event;

public class PlayerChapterChangeData {
    private final long startTime;
    private final long endTime;
    private final long absoluteStartTime;
    private final long absoluteEndTime;
    private final int smilIndex;

    /**
     * No check is made that start precedes end or that the index is non-negative, so callers must
     * pass consistent values.
     */
    public PlayerChapterChangeData(long startTime, long endTime, long absoluteStartTime, long absoluteEndTime, int smilIndex) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.absoluteStartTime = absoluteStartTime;
        this.absoluteEndTime = absoluteEndTime;
        this.smilIndex = smilIndex;
    }

    public long getAbsoluteEndTime() {
        return absoluteEndTime;
    }

    public long getAbsoluteStartTime() {
        return absoluteStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSmilIndex() {
        return smilIndex;
    }

    public long getStartTime() {
        return startTime;
    }
}
