package com.calbeto.manifest.parser.ad;

/**
 * A VAST tracking event: the event, its offset in seconds and the URL to call.
 */
public class TrackingEvent {
    private String event;
    private Float offset;
    private String url;

    public String getEvent() {
        return event;
    }

    public Float getOffset() {
        return offset;
    }

    public String getUrl() {
        return url;
    }

}
