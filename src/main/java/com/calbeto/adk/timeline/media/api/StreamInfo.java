/*
 * Immutable description of a stream: its MIME type, its URL and a live flag. Both resource
 * providers take it in their get methods.
 */
package com.calbeto.adk.timeline.media.api;

import java.net.URL;

public class StreamInfo
{
    private final String mime;
    private final URL url;
    private final boolean isLive;

    public StreamInfo( String mime, URL url, boolean isLive )
    {
        this.mime = mime;
        this.url = url;
        this.isLive = isLive;
    }

    public String getMime()
    {
        return mime;
    }

    public URL getUrl()
    {
        return url;
    }

    public boolean isLive()
    {
        return isLive;
    }
}
