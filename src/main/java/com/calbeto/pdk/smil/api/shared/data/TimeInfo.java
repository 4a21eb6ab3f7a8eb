/*
 * Mutable holder for playback timing: current time, duration and percent complete, their aggregate
 * counterparts, absolute start, end and current times, a window duration and a source file time,
 * plus flags for absolute, aggregate, DVR and live. Every field has a plain getter and setter, and
 * nothing is computed or checked here. Related values such as percentComplete, currentTime and
 * duration therefore agree only if the caller sets them together. SeekInfo carries two of these
 * objects as a seek's start and end.
 */
package com.calbeto.pdk.smil.api.shared.data;

/**
 * Container for playback time information
 */
public class TimeInfo {

    private long currentTime;
    private long currentTimeAbsolute;
    private long currentTimeAggregate;
    private long duration;
    private long durationAggregate;
    private long endTimeAbsolute;

    /**
     * Percent values are ints while times and durations are longs; the setters enforce no range
     * such as 0 to 100.
     */
    private int percentComplete;
    private int percentCompleteAggregate;
    /**
     * The flags are independent of one another and of the numbers, so setting isLive, for example,
     * changes no time field.
     */
    private boolean isAbsolute;
    private boolean isAggregate;
    private boolean isDvr;
    private boolean isLive;

    private long startTimeAbsolute;
    private long windowDuration;
    private long sourceFileTime;

    /**
     * A new instance has every number at 0 and every flag false until the setters run.
     */
    public TimeInfo() {
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getCurrentTimeAbsolute() {
        return currentTimeAbsolute;
    }

    public long getCurrentTimeAggregate() {
        return currentTimeAggregate;
    }

    public long getDuration() {
        return duration;
    }

    public long getDurationAggregate() {
        return durationAggregate;
    }

    public long getEndTimeAbsolute() {
        return endTimeAbsolute;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public int getPercentCompleteAggregate() {
        return percentCompleteAggregate;
    }

    public long getSourceFileTime() {
        return sourceFileTime;
    }

    public long getStartTimeAbsolute() {
        return startTimeAbsolute;
    }

    public long getWindowDuration() {
        return windowDuration;
    }

    public boolean isAbsolute() {
        return isAbsolute;
    }

    public boolean isAggregate() {
        return isAggregate;
    }

    public boolean isDvr() {
        return isDvr;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * The boolean setters drop the is prefix that the getters keep, so setDvr pairs with isDvr.
     */
    public void setAbsolute(boolean isAbsolute) {
        this.isAbsolute = isAbsolute;
    }

    public void setAggregate(boolean isAggregate) {
        this.isAggregate = isAggregate;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setCurrentTimeAbsolute(long currentTimeAbsolute) {
        this.currentTimeAbsolute = currentTimeAbsolute;
    }

    public void setCurrentTimeAggregate(long currentTimeAggregate) {
        this.currentTimeAggregate = currentTimeAggregate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDurationAggregate(long durationAggregate) {
        this.durationAggregate = durationAggregate;
    }

    public void setDvr(boolean isDvr) {
        this.isDvr = isDvr;
    }

    public void setEndTimeAbsolute(long endTimeAbsolute) {
        this.endTimeAbsolute = endTimeAbsolute;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

    public void setPercentCompleteAggregate(int percentCompleteAggregate) {
        this.percentCompleteAggregate = percentCompleteAggregate;
    }

    public void setSourceFileTime(long sourceFileTime) {
        this.sourceFileTime = sourceFileTime;
    }

    public void setStartTimeAbsolute(long startTimeAbsolute) {
        this.startTimeAbsolute = startTimeAbsolute;
    }

    public void setWindowDuration(long windowDuration) {
        this.windowDuration = windowDuration;
    }

}
