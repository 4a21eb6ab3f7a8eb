/*
 * Takes a URL through setUrl and exposes the domain string derived from it through getDomain.
 */
package com.calbeto.adk.drm;

import java.net.URL;

public interface MpxDomain {
    public void setUrl(URL url);
    public String getDomain();
}
