/*
 * On a real change of a view's bounds, calls the player's onVideoSizeChanged again with the
 * current video size. The size comes from the first of three sources giving a positive width and
 * height: the player's current format, then the first format of track type 0, then the last size
 * remembered by the DemoPlayerListener.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.view.View;

import com.google.android.exoplayer2.Format;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.DemoPlayerListener;

public class OnLayoutChangeListenerDefaultImpl implements View.OnLayoutChangeListener {

    private DemoPlayerListener demoPlayerListener;
    private DemoPlayer player;

    public OnLayoutChangeListenerDefaultImpl(DemoPlayer player){
        this.player = player;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Layout passes that leave all four edges unchanged are ignored.
        if(!(left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom)){
            if (player != null) {
                int width = -1;
                int height = -1;
                boolean gotWidthHeight = false;
                Format format = player.getFormat();
                if (format != null) {
                    if (format.width > 0 && format.height > 0) {
                        width = format.width;
                        height = format.height;
                        gotWidthHeight = true;
                    }
                }
                // Skipped when track type 0 has no formats, so getTrackFormat(0, 0) is read only
                // when one exists.
                if (!gotWidthHeight && (player.getTrackCount(0) > 0)) {
                    Format trackFormat = player.getTrackFormat(0, 0);
                    if (trackFormat.width > 0 && trackFormat.height > 0) {
                        width = trackFormat.width;
                        height = trackFormat.height;
                        gotWidthHeight = true;
                    }
                }
                // The listener is reached only when both format sources fail, and must have been
                // set through setDemoPlayerListener by then.
                if (!gotWidthHeight && demoPlayerListener.getLastWidth() > 0 &&
                   demoPlayerListener.getLastHeight() > 0) {
                    width = demoPlayerListener.getLastWidth();
                    height = demoPlayerListener.getLastHeight();
                    gotWidthHeight = true;
                }

                if (gotWidthHeight) {
                    // Rotation and pixel ratio are passed as 0; when no source yields a size
                    // nothing is sent.
                    player.onVideoSizeChanged(width, height, 0, 0);
                }
            }
        }
    }

    public void setDemoPlayerListener(DemoPlayerListener demoPlayerListener){
        this.demoPlayerListener = demoPlayerListener;
    }

    public void setPlayer(DemoPlayer player){
        this.player = player;
    }
}
