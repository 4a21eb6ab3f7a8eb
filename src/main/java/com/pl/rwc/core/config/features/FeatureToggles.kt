package com.pl.rwc.core.config.features

import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule

/** The features that a screen shows only where this build can open them. */
object FeatureToggles {

    /** The host country's bar finder card opens the schedule module: on where that module ships. */
    @JvmStatic
    fun isHeinekenBarFinderEnabled(): Boolean = DynamicModule.ScheduleModule.activityClassName != null
}
