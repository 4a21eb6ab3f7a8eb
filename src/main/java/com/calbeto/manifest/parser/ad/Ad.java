package com.calbeto.manifest.parser.ad;

import java.util.List;

/**
 * A VAST ad: its title, description, impression URLs and error beacons.
 */
public class Ad {
    private String title;
    private String description;
    private List<String> impressionUrls;
    private List<ErrorBeacon> errorBeacons;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<ErrorBeacon> getErrorBeacons() {
        return errorBeacons;
    }

}
