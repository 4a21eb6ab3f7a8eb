package com.calbeto.manifest.parser.ad;

/**
 * A media file of a VAST creative.
 */
public class AdFile {
    private String id;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
