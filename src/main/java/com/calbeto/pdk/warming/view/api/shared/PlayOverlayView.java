/*
 * Contract for a play overlay that can be shown, hidden and refreshed, plus a callback with no
 * arguments for clicks.
 */
package com.calbeto.pdk.warming.view.api.shared;

public interface PlayOverlayView {

    void hide();

    void refresh();

    void show();

    public interface ClickHandler {

        void onClick();
    }
}
