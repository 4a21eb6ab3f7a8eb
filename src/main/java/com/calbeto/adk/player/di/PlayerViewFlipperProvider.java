/*
 * Builds a ViewFlipper on the player view's context and inserts it into the player view, filling
 * the parent and centred. Each get() creates and attaches another flipper, so the module's
 * singleton scope is what limits this to one.
 */
package com.calbeto.adk.player.di;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.inject.Inject;

import javax.inject.Named;
import javax.inject.Provider;

public class PlayerViewFlipperProvider implements Provider<ViewFlipper> {
    private final ViewGroup playerView;

    @Inject
    public PlayerViewFlipperProvider(@Named("playerView") ViewGroup playerView) {
        this.playerView = playerView;
    }

    @Override
    public ViewFlipper get() {
        ViewFlipper flipper = new ViewFlipper(playerView.getContext());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Index 0 makes the flipper the first child, which is drawn beneath any views already in
        // playerView.
        playerView.addView(flipper, 0, params);

        return flipper;
    }
}
