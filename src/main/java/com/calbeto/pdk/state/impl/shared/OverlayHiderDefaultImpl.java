/*
 * Forwards each overlay and warming request straight to the injected warming overlay view, adding
 * no state or checks of its own.
 */
package com.calbeto.pdk.state.impl.shared;

import com.calbeto.pdk.state.api.OverlayHider;
import com.calbeto.pdk.warming.view.api.shared.WarmingOverlayView;

import javax.inject.Inject;

import java.net.URL;

public class OverlayHiderDefaultImpl implements OverlayHider {

    /**
     * The single view that every one of the five methods delegates to.
     */
    private WarmingOverlayView overlayView;

    @Inject
    public OverlayHiderDefaultImpl(WarmingOverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public void cancel() {
        overlayView.cancel();
    }

    @Override
    public void hideOverlay() {
        overlayView.hidePlayOverlay();
    }

    @Override
    public void hideWarming() {
        overlayView.hideWarming();
    }

    @Override
    public void showOverlay() {
        overlayView.showPlayOverlay();
    }

    @Override
    public void showWarming(URL imageUrl) {
        overlayView.showWarming(imageUrl);
    }
}
