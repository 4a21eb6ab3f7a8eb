// Stand-in for the Brightcove player SDK's DeliveryType (com.brightcove.player.model), which is not
// served: how a source is delivered, read from the Playback API's "type" and "container".
package com.brightcove.player.model;

public enum DeliveryType {
    HLS, DASH, MP4, UNKNOWN;

    static DeliveryType of(String type, String container) {
        if ("application/x-mpegURL".equalsIgnoreCase(type) || "application/vnd.apple.mpegurl".equalsIgnoreCase(type)) {
            return HLS;
        }
        if ("application/dash+xml".equalsIgnoreCase(type)) {
            return DASH;
        }
        if ("MP4".equalsIgnoreCase(container) || "video/mp4".equalsIgnoreCase(type)) {
            return MP4;
        }
        return UNKNOWN;
    }
}
