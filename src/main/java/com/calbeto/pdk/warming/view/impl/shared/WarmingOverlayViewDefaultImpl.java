/*
 * Implements the warming overlay by delegating to an injected play overlay and an injected warming
 * image view. showWarming and hideWarming drive both views, image first, while the single-view
 * methods reach only one of them. The play-overlay and warming calls also log through Debug.
 */
package com.calbeto.pdk.warming.view.impl.shared;

import com.calbeto.pdk.warming.view.api.shared.PlayOverlayView;
import com.calbeto.pdk.warming.view.api.shared.WarmingImageView;
import com.calbeto.pdk.warming.view.api.shared.WarmingOverlayView;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.net.URL;

public class WarmingOverlayViewDefaultImpl implements WarmingOverlayView {

    private final PlayOverlayView playOverlay;
    private final WarmingImageView warmingImage;

    @Inject
    public WarmingOverlayViewDefaultImpl(PlayOverlayView playOverlay, WarmingImageView warmingImage) {
        this.playOverlay = playOverlay;
        this.warmingImage = warmingImage;
    }

    @Override
    public void addOnPressHandler(Callback callback) {
    }

    @Override
    public void cancel() {
        // Only image loading is stopped here; the play overlay keeps its current visibility.
        warmingImage.cancel();
    }

    @Override
    public void hideImage() {
        warmingImage.hide();
    }

    @Override
    public void hidePlayOverlay() {
        Debug.get().log("hidePlayOverlay called", "WarmingOverlayViewDefaultImpl");
        playOverlay.hide();
    }

    @Override
    public void hideWarming() {
        Debug.get().log("hideWarming called", "WarmingOverlayViewDefaultImpl");
        playOverlay.hide();
        warmingImage.hide();
    }

    @Override
    public void setMediaArea(int x, int y, int width, int height) {
    }

    @Override
    public void showImage(URL url) {
        warmingImage.show(url);
    }

    @Override
    public void showPlayOverlay() {
        Debug.get().log("showPlayOverlay called", "WarmingOverlayViewDefaultImpl");
        playOverlay.show();
    }

    @Override
    public void showWarming(URL url) {
        Debug.get().log("showWarming called", "WarmingOverlayViewDefaultImpl");
        // With a null URL the image view cancels loading and stays hidden, but the play overlay is
        // still shown.
        warmingImage.show(url);
        playOverlay.show();
    }

}
