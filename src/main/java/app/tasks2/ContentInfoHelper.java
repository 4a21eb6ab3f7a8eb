/*
 * Static pass-throughs to platform APIs. They create and fill a ContentInfo.Builder (flags, link
 * URI, extras), apply a SurfaceControl transaction on the next draw, and compare a LogSessionId
 * with LOG_SESSION_ID_NONE. None of them keeps state, so each call only forwards its arguments.
 */
package app.tasks2;

import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.ContentInfo;
import android.view.SurfaceControl;

public abstract class ContentInfoHelper {
     public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }


    public static void applyTransactionOnDraw(AttachedSurfaceControl surfaceControl, SurfaceControl.Transaction t) {
        surfaceControl.applyTransactionOnDraw(t);
    }

    public static void setContentFlags(ContentInfo.Builder contentInfoBuilder, int flags) {
        contentInfoBuilder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * Calls equals on the argument itself, so passing null throws NullPointerException instead of
     * returning false.
     */
    public static boolean isNoneSession(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

}
