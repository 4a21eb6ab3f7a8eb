/*
 * Contract for an overlay that pairs a warming image with a play overlay. Each can be shown or
 * hidden on its own, or both together through showWarming and hideWarming, alongside a press
 * callback and a media area.
 */
package com.calbeto.pdk.warming.view.api.shared;

import java.net.URL;

public interface WarmingOverlayView {

    void addOnPressHandler(Callback callback);

    void cancel();

    void hideImage();

    void hidePlayOverlay();

    void hideWarming();

    void setMediaArea(int x, int y, int width, int height);

    void showImage(URL url);

    void showPlayOverlay();

    void showWarming(URL url);

    interface Callback {
        void onPress();
    }
}
