/*
 * Holds one shared instance of each of the twelve data-type model classes as a named property of a
 * singleton; each is built once, when the object is first accessed, and @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.zenledor

import androidx.annotation.Keep

import com.zenledor.model.SpikeActivitiesStreamDataType
import com.zenledor.model.SpikeActivitiesSummaryDataType
import com.zenledor.model.SpikeBodyDataType
import com.zenledor.model.SpikeBreathingDataType
import com.zenledor.model.SpikeCaloriesDataType
import com.zenledor.model.SpikeDistanceDataType
import com.zenledor.model.SpikeGlucoseDataType
import com.zenledor.model.SpikeHeartRateDataType
import com.zenledor.model.SpikeOxygenSaturationDataType
import com.zenledor.model.SpikeSleepDataType
import com.zenledor.model.SpikeStepsDataType
import com.zenledor.model.SpikeStepsIntradayDataType

@Keep
object SpikeDataTypes {

    /**
     * Named HEART_RATE here, though the matching enum entries are called HEART with typeName
     * "heart".
     */
    @Keep
    val HEART_RATE = SpikeHeartRateDataType()

    @Keep
    val DISTANCE = SpikeDistanceDataType()

    @Keep
    val ACTIVITIES_STREAM = SpikeActivitiesStreamDataType()

    @Keep
    val ACTIVITIES_SUMMARY = SpikeActivitiesSummaryDataType()

    @Keep
    val BREATHING = SpikeBreathingDataType()

    @Keep
    val CALORIES = SpikeCaloriesDataType()

    @Keep
    val GLUCOSE = SpikeGlucoseDataType()

    @Keep
    val OXYGEN_SATURATION = SpikeOxygenSaturationDataType()

    @Keep
    val SLEEP = SpikeSleepDataType()

    @Keep
    val STEPS = SpikeStepsDataType()

    @Keep
    val BODY = SpikeBodyDataType()

    /**
     * Kept apart from STEPS, with its own model class.
     */
    @Keep
    val STEPS_INTRADAY = SpikeStepsIntradayDataType()
}
