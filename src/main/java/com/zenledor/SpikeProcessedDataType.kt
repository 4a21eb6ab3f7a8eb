/*
 * Data categories for processed data, each carrying a lowercase snake_case typeName; entries and
 * names match SpikeRawDataType one for one.
 */
package com.zenledor

import androidx.annotation.Keep

@Keep
enum class SpikeProcessedDataType (val typeName: String) {
    ACTIVITIES_STREAM("activities_stream"),
    ACTIVITIES_SUMMARY("activities_summary"),
    BREATHING("breathing"),
    CALORIES("calories"),
    DISTANCE("distance"),
    GLUCOSE("glucose"),
    HEART("heart"),
    OXYGEN_SATURATION("oxygen_saturation"),
    SLEEP("sleep"),
    STEPS("steps"),
    BODY("body"),
    STEPS_INTRADAY("steps_intraday")
}
