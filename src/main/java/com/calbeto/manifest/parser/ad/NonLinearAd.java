/*
 * Read-only VAST non-linear ad data: its size and expanded size, scaling flags, suggested
 * duration, API framework, resources, click URLs and ad parameters. Getters return their fields as
 * stored, with null for anything unset.
 */
package com.calbeto.manifest.parser.ad;

import java.util.List;

/**
 * A non-linear VAST ad.
 */
public class NonLinearAd {
    private String id;
    private Integer width;
    private Integer height;
    /**
     * The size the ad takes when expanded, kept apart from the normal width and height.
     */
    private Integer extendedWidth;
    private Integer extendedHeight;
    /**
     * The Boolean flags can be null when not given, so assigning an is-getter's result to a
     * primitive boolean would throw NullPointerException.
     */
    private Boolean scalable;
    private Boolean maintainAspectRatio;
    /**
     * Kept as the raw text.
     */
    private String minSuggestedDuration;
    private String apiFramework;
    private List<Resource> resources;
    private String clickThroughUrl;
    private List<String> clickTrackingUrls;
    /**
     * The raw ad parameters; the flag below tells whether that text is XML-encoded, so a reader
     * must check it before using the text.
     */
    private String adParameters;
    private Boolean adParametersXmlEncoded;

    public String getId() {
        return id;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getExtendedWidth() {
        return extendedWidth;
    }

    public Integer getExtendedHeight() {
        return extendedHeight;
    }

    public Boolean isScalable() {
        return scalable;
    }

    public Boolean isMaintainAspectRatio() {
        return maintainAspectRatio;
    }

    public String getMinSuggestedDuration() {
        return minSuggestedDuration;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public String getAdParameters() {
        return adParameters;
    }

    public Boolean isAdParametersXmlEncoded() {
        return adParametersXmlEncoded;
    }

}
