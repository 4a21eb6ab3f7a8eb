/*
 * Holds a linear creative's values, and each getter returns its field as stored. Every field is a
 * reference type, so each reads as null when unset.
 */
package com.calbeto.manifest.parser.ad;

import java.util.List;

/**
 * A linear VAST creative.
 */
public class Creative {
    /**
     * Duration and skip offset are boxed Floats, so an unset one is null, not zero, and unboxing
     * it then throws.
     */
    private Float duration;
    private Float skipOffset;
    private String clickThroughUrl;
    private List<String> clickTrackingUrls;
    private List<String> customClickUrls;
    private List<TrackingEvent> trackingEvents;
    private List<Icon> icons;
    private String adParameters;
    private Boolean adParametersXmlEncoded;

    public Float getDuration() {
        return duration;
    }

    public Float getSkipOffset() {
        return skipOffset;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<String> getCustomClickUrls() {
        return customClickUrls;
    }

    public List<TrackingEvent> getTrackingEvents() {
        return trackingEvents;
    }

    public List<Icon> getIcons() {
        return icons;
    }

    public String getAdParameters() {
        return adParameters;
    }

    /**
     * Null when unset, so unboxing the result to a boolean throws a NullPointerException.
     */
    public Boolean isAdParametersXmlEncoded() {
        return adParametersXmlEncoded;
    }

}
