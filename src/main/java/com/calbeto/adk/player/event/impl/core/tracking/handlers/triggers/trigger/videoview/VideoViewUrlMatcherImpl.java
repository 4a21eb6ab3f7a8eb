/*
 * Accepts a URL only when its query has cn=videoView and init=1 and its host contains the listed
 * domain. The checks stop at the first mismatch.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview;

import android.net.Uri;

public class VideoViewUrlMatcherImpl implements VideoViewUrlMatcher {
    private boolean queryEquals(Uri uri, final String key, final String value) {
        final String param = uri.getQueryParameter(key);
        return param != null && param.equals(value);
    }

    @Override
    public boolean isVideoView(String url) {
        Uri ptUri = Uri.parse(url);
        return queryEquals(ptUri, "cn", "videoView")
                && queryEquals(ptUri, "init", "1")
                && ptUri.getHost().contains("fwmrm.net");
    }

}
