/*
 * A video event carrying the clicked video's id. equals, hashCode and toString depend only on
 * videoId.
 */
package app.video2;

import app.refresh.UiEventSource;

/**
 * User clicked on a video.
 */
public final class OnVideoClicked extends VideoEvent implements UiEventSource {
    public final long videoId;

    public OnVideoClicked(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnVideoClicked)) {
            return false;
        }
        OnVideoClicked other = (OnVideoClicked) o;
        return videoId == other.videoId;
    }

    @Override
    public final int hashCode() {
        // Folds the upper 32 bits into the lower. For example, ids 1 and 4294967297 both hash to
        // 1, but equals still tells them apart.
        return Long.hashCode(videoId);
    }

    @Override
    public final String toString() {
        return "OnVideoClicked(videoId=" + videoId + ")";
    }
}
