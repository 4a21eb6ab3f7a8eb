/*
 * Holds a companion ad's values, and each getter returns its field as stored. Every field is a
 * reference type, so any of them reads as null when it has not been set.
 */
package com.calbeto.manifest.parser.ad;

import java.util.List;

/**
 * A VAST companion ad.
 */
public class Companion {
    private String id;
    private Integer width;
    private Integer height;
    private Integer assetWidth;
    private Integer assetHeight;
    private Integer extendedWidth;
    private Integer extendedHeight;
    private String apiFramework;
    private String adSlotId;
    /**
     * Kept as text, unlike the Boolean adParametersXmlEncoded.
     */
    private String required;
    /**
     * Null when unset rather than an empty list, so a caller checks it before iterating.
     */
    private List<Resource> resources;
    private String altText;
    private String clickThroughUrl;
    private List<String> clickTrackingUrls;
    private List<TrackingEvent> trackingEvents;
    private String adParameters;
    /**
     * A boxed Boolean, so null, true and false are three distinct readings.
     */
    private Boolean adParametersXmlEncoded;

    public String getId() {
        return id;
    }

    /**
     * A boxed Integer, so an unset size is null, not zero.
     */
    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getAssetWidth() {
        return assetWidth;
    }

    public Integer getAssetHeight() {
        return assetHeight;
    }

    public Integer getExtendedWidth() {
        return extendedWidth;
    }

    public Integer getExtendedHeight() {
        return extendedHeight;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public String getRequired() {
        return required;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public String getAltText() {
        return altText;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<TrackingEvent> getTrackingEvents() {
        return trackingEvents;
    }

    public String getAdParameters() {
        return adParameters;
    }

    /**
     * Returns the boxed value, so unboxing it to a boolean throws a NullPointerException when it
     * is unset.
     */
    public Boolean isAdParametersXmlEncoded() {
        return adParametersXmlEncoded;
    }

}
