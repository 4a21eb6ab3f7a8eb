/*
 * Read-only VAST icon data: its id, program, size and position, API framework, timing, resources,
 * and click and view tracking URLs. Each getter returns its field as stored, null when unset, and
 * list getters hand back the stored list itself, so any change a caller makes to it shows here.
 */
package com.calbeto.manifest.parser.ad;

import java.util.List;

/**
 * An icon of a VAST creative.
 */
public class Icon {
    private String id;
    private String program;
    private Integer height;
    private Integer width;
    /**
     * The positions are text because VAST lets them be either a keyword or a pixel value.
     */
    private String xPosition;
    private String yPosition;
    private String apiFramework;
    /**
     * Boxed rather than primitive, so an absent offset or duration stays null instead of reading
     * as zero.
     */
    private Float offset;
    private Float duration;
    private List<Resource> resources;
    private String clickThroughUrl;
    private List<String> clickTrackingUrls;
    private List<String> viewTrackingUrls;

    public String getId() {
        return id;
    }

    public String getProgram() {
        return program;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public String getXPosition() {
        return xPosition;
    }

    public String getYPosition() {
        return yPosition;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public Float getOffset() {
        return offset;
    }

    public Float getDuration() {
        return duration;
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

    public List<String> getViewTrackingUrls() {
        return viewTrackingUrls;
    }

}
