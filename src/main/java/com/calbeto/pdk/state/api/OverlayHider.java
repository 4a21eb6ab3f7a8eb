/*
 * Commands to show or hide an overlay and a warming view.
 */
package com.calbeto.pdk.state.api;

import java.net.URL;

public interface OverlayHider {
	void hideOverlay();
	void showOverlay();
	void cancel();
	void showWarming(URL thumbnailUrl);
	void hideWarming();
}
