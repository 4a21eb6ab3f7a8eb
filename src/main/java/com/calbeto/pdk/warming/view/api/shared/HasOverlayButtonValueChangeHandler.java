/*
 * Exposes a source of value-change handlers that report presses of the overlay button.
 */
package com.calbeto.pdk.warming.view.api.shared;

import com.calbeto.event.HasValueChangeHandlers;

public interface HasOverlayButtonValueChangeHandler {

    HasValueChangeHandlers<OverlayButtonValue> getOverlayButtonValueChangeHandler();
}
