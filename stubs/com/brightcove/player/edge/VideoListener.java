// Stand-in for the Brightcove player SDK's VideoListener (com.brightcove.player.edge), which is not
// served: what a catalog request answers, on the main thread, with the video or its errors.
package com.brightcove.player.edge;

import android.util.Log;

import com.brightcove.player.model.Video;

import java.util.List;

public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(List<CatalogError> errors) {
        for (CatalogError error : errors) {
            Log.e("VideoListener", String.valueOf(error));
        }
    }
}
