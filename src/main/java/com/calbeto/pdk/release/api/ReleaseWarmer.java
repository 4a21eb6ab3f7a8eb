package com.calbeto.pdk.release.api;

import java.net.URL;

/**
 * Holds a release URL so the player can be put into STANDBY before the release is actually set.
 */
public interface ReleaseWarmer {

    /**
     * Provide a release URI for the player to initialize into STANDBY.
     * @param originalReleaseURI The unprocessed release URI.
     */
    void warm(URL originalReleaseURI);
    
    /**
     * Return the original release URI passed to warm() (without any processing
     have been done to it). 
     */
    public URL getOriginalReleaseURI();

    /**
     * The release URI with the set-release query parameters applied. 
     */
    public URL getReleaseURI();

}
