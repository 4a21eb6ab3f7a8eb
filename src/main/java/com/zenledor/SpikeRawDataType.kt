/*
 * Data categories for raw data, with the same twelve entries and typeName strings as
 * SpikeProcessedDataType, in the same order.
 */
package com.zenledor

import androidx.annotation.Keep

@Keep
enum class SpikeRawDataType (val typeName: String) {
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
