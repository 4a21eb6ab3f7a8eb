/*
 * Callback with a single notification for when playing finishes.
 */
package com.calbeto.pdk.state.impl.shared.player.callbacks;

public interface FinishPlayingCallback {
    public void onFinishPlaying();
}
