/*
 * Shows and hides the video container, moving the player's output surface to match. Both calls
 * unmute audio at once, then post the view change to the container's UI queue. The player is read
 * when the posted task runs, so a setPlayer made before then is used.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.audio.AudioControl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.audio.AudioControlImpl;
import com.calbeto.util.log.debug.Debug;

public class ShowHideExoImpl implements CanShowHide {
    private final View videoPlayerContainer;
    private AudioControl audioControl;
    private DemoPlayer player;

    public ShowHideExoImpl(Context context, View videoPlayerContainer) {
        this.videoPlayerContainer = videoPlayerContainer;
        this.audioControl = new AudioControlImpl(context);
    }

    public View getVideoPlayerContainer() {
        return videoPlayerContainer;
    }

    @Override
    public void hide() {
        audioControl.unmute();
        // Posting moves the visibility and surface work onto the view's UI thread, whichever
        // thread called hide.
        videoPlayerContainer.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    // The surface is cleared before the view is made invisible; with no player
                    // set, only the visibility changes.
                    player.blockingClearSurface();
                }
                videoPlayerContainer.setVisibility(View.INVISIBLE);
                Debug.get().log("HLSVideoImplementation, setVisibility(View.INVISIBLE)");
            }
        });

    }

    /**
     * The player is optional: while it is null, hide and show change only visibility and audio.
     */
    public void setPlayer(DemoPlayer player) {
        this.player = player;
    }

    @Override
    public void show() {
        audioControl.unmute();
        videoPlayerContainer.post(new Runnable() {
            @Override
            public void run() {
                videoPlayerContainer.setVisibility(View.VISIBLE);
                if (player != null) {
                    // The surface is handed over after the view is made visible; the cast requires
                    // the container to be a SurfaceView.
                    player.setSurface(((SurfaceView) videoPlayerContainer).getHolder().getSurface());
                }
                Debug.get().log("HLSVideoImplementation, setVisibility(View.VISIBLE)");
            }
        });
    }
}
