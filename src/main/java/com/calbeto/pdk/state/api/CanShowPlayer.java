/*
 * Two-call contract for making the player visible or hidden.
 */
package com.calbeto.pdk.state.api;

public interface CanShowPlayer {

	void show();
	void hide();
}
