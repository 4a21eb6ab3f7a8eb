/*
 * Holds one media item's place in a sequence. It has a start and end time relative to the sequence
 * position, a start and end on an absolute timeline, an index, a media URL, a MIME type, and a
 * flag marking an end time that a later duration change must shift. Only the constructors assign
 * fields, so ContentSequencerDefaultImpl.adjustDuration builds new instances instead of editing
 * old ones.
 */
package com.calbeto.pdk.contentsequencer.api.data;

import java.net.URL;

/**
 * Equality is not overridden, so sets and list removal treat each instance as distinct even when
 * all fields match. A copy made by the copy constructor is never equal to its source.
 */
public class Content {

    private final long absoluteEndTime;
    private final long absoluteStartTime;
    private boolean endTimeNeedsDurationAdjust;
    private final URL mediaURI;
    private final String mimeType;
    private final long endTime;
    private final long startTime;
    private final int smilIndex;

    public Content(long startTime, long endTime, long absoluteStartTime, long absoluteEndTime, int smilIndex,
                   URL mediaURI, boolean endTimeNeedsDurationAdjust, String mimeType) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.absoluteStartTime = absoluteStartTime;
        this.absoluteEndTime = absoluteEndTime;
        this.smilIndex = smilIndex;
        this.mediaURI = mediaURI;
        this.endTimeNeedsDurationAdjust = endTimeNeedsDurationAdjust;
        this.mimeType = mimeType;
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

    public URL getMediaURI() {
        return mediaURI;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getSmilIndex() {
        return smilIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isEndTimeNeedsDurationAdjust() {
        return endTimeNeedsDurationAdjust;
    }

    /**
     * Create a copy of the content; the URL instance is shared with the original
     * @param content
     */
    public Content(Content content) {
        this.startTime = content.startTime;
        this.endTime = content.endTime;
        this.absoluteStartTime = content.absoluteStartTime;
        this.absoluteEndTime = content.absoluteEndTime;
        this.smilIndex = content.smilIndex;
        this.mediaURI = content.mediaURI;
        this.endTimeNeedsDurationAdjust = content.endTimeNeedsDurationAdjust;
        this.mimeType = content.mimeType;
    }
}
