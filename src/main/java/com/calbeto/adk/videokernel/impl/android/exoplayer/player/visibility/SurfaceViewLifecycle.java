/*
 * SurfaceHolder callback that clears the player's surface when the holder's surface is destroyed.
 * Creation and size changes are ignored. The player is set after construction through setPlayer
 * and may stay null.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility;

import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;

public class SurfaceViewLifecycle implements SurfaceHolder.Callback {
    private final ViewGroup viewGroup;
    private final View playerContainer;
    private DemoPlayer player;

    public SurfaceViewLifecycle(ViewGroup viewGroup, View playerContainer) {
        this.viewGroup = viewGroup;
        this.playerContainer = playerContainer;
    }

    public void setPlayer(DemoPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without a player set, destruction is ignored; otherwise blockingClearSurface runs within
        // this callback.
        if (player != null) {
            player.blockingClearSurface();
        }
    }
}
