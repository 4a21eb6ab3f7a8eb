/*
 * Adds the set-release query parameters to a release URL: SMIL format, embedded and tracking
 * flags, and OS, device and SDK strings built from DeviceStats. Parameters of the same names
 * already in the URL are replaced, as ApplyQueryParamsToURI does.
 */
package com.calbeto.pdk.release.impl.shared;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ApplySetReleaseQueryParamsToURI {
    private DeviceStats stats;

    public ApplySetReleaseQueryParamsToURI (DeviceStats stats)
    {
        this.stats = stats;
    }

    /**
     * URLEncoder turns spaces into '+', so an os value of X is sent as os=Android+X. A charset
     * name that is not supported raises UnsupportedEncodingException.
     */
    private String encode(String str) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, "UTF-8");
    }

    public URL apply(URL presenterReleaseURI) throws MalformedURLException, UnsupportedEncodingException
    {
        //apply the set-release query params to the release URI
       presenterReleaseURI =
                new ApplyQueryParamsToURI(presenterReleaseURI)
                .apply("format", "SMIL")
                .apply("embedded", "true")
                //specify tracking
                .apply("tracking", "true")
                //device info
                .apply("os", encode("Android " + stats.getOs()))
                .apply("br", encode(stats.getManufacture() + " " + stats.getModel()))
                .apply("sdk", encode("ADK " +  stats.getSdkVersion()))
                .asURI();
        return presenterReleaseURI;
    }
}
