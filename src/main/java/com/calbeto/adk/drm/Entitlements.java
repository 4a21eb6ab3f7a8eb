package com.calbeto.adk.drm;

import java.net.URL;

/**
 * Licensing details of a release; currently holds the license service URL.
 */
public class Entitlements {

    final private URL licenseServiceUrl;

    /**
     * Stores the URL as given; null is not rejected here.
     */
    public Entitlements(URL licenseServiceUrl) {
        this.licenseServiceUrl = licenseServiceUrl;
    }

    public URL getLicenseServiceUrl() {
        return licenseServiceUrl;
    }

}
