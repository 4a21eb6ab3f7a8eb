/*
 * Lets a caller name the ad media controller and start ad playback.
 */
package com.calbeto.pdk.state.impl.shared.ads;

public interface AdPlaybackControl {
    public void setAdMediaControllerId(String id);

    public void start();
}
