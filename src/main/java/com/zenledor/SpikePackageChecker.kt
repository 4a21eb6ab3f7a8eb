package com.zenledor

import Hb.ResolveFlags

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.Keep

@Keep
open class SpikePackageChecker {

    /***
     * Function that returns true if user has installed specific package that should provide user health data
     *
     * This package is needed for Android versions below 14 to access health data
     * This package is not needed for Android 14 and above to access health data (it's built in since Android 14)
     */
    fun isPackageInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // API level 34 is Android 14, where the health service is part of the system, so no
        // package lookup is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true // Service already available on Android 14 (API level 34) and above
        } else {
            val healthPackage = "com.google.android.apps.healthdata"
            // No launch intent means the package is missing or has no launcher entry; both report
            // false.
            val healthServiceIntent =
                packageManager.getLaunchIntentForPackage(healthPackage) ?: return false

            // From API 33 the query takes a flags object instead of an int, so the call differs by
            // version.
            val resolveInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(healthServiceIntent, ResolveFlags.flags())
            } else {
                packageManager.queryIntentActivities(healthServiceIntent, PackageManager.MATCH_DEFAULT_ONLY)
            }

            // True only when at least one activity resolves the launch intent.
            return resolveInfoList.size > 0
        }
    }
}
