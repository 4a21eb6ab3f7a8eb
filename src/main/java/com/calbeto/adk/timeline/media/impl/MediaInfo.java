/*
 * Immutable result of MediaFactoryDefaultImpl.getMediaInfo: start and end time, media URL and mime
 * type for one clip, where endTime may hold the open-ended marker 2147483646 instead of a real
 * end.
 */
package com.calbeto.adk.timeline.media.impl;

import java.net.URL;

class MediaInfo {
    private final int startTime;
    private final int endTime;
    private final URL url;
    private final String mimeType;

    MediaInfo(int startTime, int endTime, URL url, String mimeType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.mimeType = mimeType;
    }

    int getEndTime() {
        return endTime;
    }

    URL getMediaURL() {
        return url;
    }

    String getMimeType() {
        return mimeType;
    }

    int getStartTime() {
        return startTime;
    }
}
