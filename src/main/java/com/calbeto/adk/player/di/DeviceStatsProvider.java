/*
 * Supplies a single DeviceStats built once from the Android Build fields and returned on every
 * get().
 */
package com.calbeto.adk.player.di;

import android.os.Build;

import com.calbeto.pdk.release.impl.shared.DeviceStats;

import javax.inject.Provider;

public class DeviceStatsProvider implements Provider<DeviceStats> {
    private DeviceStats deviceStats;
    @SuppressWarnings("PublicConstructor")
    public DeviceStatsProvider() {
        // Reads the OS release, manufacturer and model when the provider is constructed, so later
        // get() calls do not read them again.
        this.deviceStats = new DeviceStats("1.9.2",Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL);
    }

    @Override
    public DeviceStats get() {
        return deviceStats;
    }
}
