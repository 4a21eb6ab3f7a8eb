/*
 * Field-backed PlayerSettings with defaults of a 300000 window and volume changes cancelling mute.
 * The setters store values exactly as given, with no range checks.
 */
package com.calbeto.adk.player.settings.impl;

import com.calbeto.adk.player.settings.PlayerSettings;

public class PlayerSettingsImpl implements PlayerSettings {
    private int minimumDVRWindowMs = 300000; // 5 minutes default
    private boolean cancelsMute = true;

    public int getMinimumDVRWindow() {
        return this.minimumDVRWindowMs;
    }

    public boolean getVolumeChangeCancelsMute() {
        return cancelsMute;
    }

    public void setMinimumDVRWindow(int minimumDVRWindowMs) {
        this.minimumDVRWindowMs = minimumDVRWindowMs;
    }

    public void setVolumeChangeCancelsMute(boolean cancelsMute) {
        this.cancelsMute = cancelsMute;
    }
}
