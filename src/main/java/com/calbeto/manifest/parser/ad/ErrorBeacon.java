package com.calbeto.manifest.parser.ad;

/**
 * The URL a VAST ad reports its errors to.
 */
public class ErrorBeacon {
    private String errorUrl;

    public String getErrorUrl() {
        return errorUrl;
    }

}
