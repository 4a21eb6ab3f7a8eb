/*
 * Mutable player options: the minimum DVR window and whether changing the volume cancels mute.
 */
package com.calbeto.adk.player.settings;

public interface PlayerSettings {
    int getMinimumDVRWindow();
    void setMinimumDVRWindow(int minimumDVRWindowMs);
    boolean getVolumeChangeCancelsMute();
    void setVolumeChangeCancelsMute(boolean cancelsMute);
}
