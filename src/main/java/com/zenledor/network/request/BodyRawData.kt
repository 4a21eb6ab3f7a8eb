/*
 * Gathers body measurements for one date into a single RawHealthData record. Each measurement is a
 * stats-plus-values group that defaults to an empty instance, and the date string defaults to
 * empty. The type is fixed to BODY.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.zenledor.SpikeRawDataType

@Keep
data class BodyRawData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "weight")
    val weight: Weight = Weight(),
    @Json(name = "height")
    val height: Height = Height(),
    @Json(name = "bmi")
    val bmi: BMI = BMI(),
    @Json(name = "bodyFatPercentage")
    val bodyFatPercentage: BodyFatPercentage = BodyFatPercentage(),
    @Json(name = "boneMass")
    val boneMass: BoneMass = BoneMass(),
    @Json(name = "muscleMass")
    val muscleMass: MuscleMass = MuscleMass(),
    @Json(name = "waterPercentage")
    val waterPercentage: WaterPercentage = WaterPercentage(),
    @Json(name = "skinTemperature")
    val skinTemperature: SkinTemperature = SkinTemperature(),
    @Json(name = "coreTemperature")
    val coreTemperature: CoreTemperature = CoreTemperature(),
    @Json(name = "bloodPressure")
    val bloodPressure: BloodPressure = BloodPressure(),
) : RawHealthData {
    /**
     * Declared in the body rather than the constructor, so it is the same for every instance and
     * is left out of equals, hashCode and copy.
     */
    override val type: SpikeRawDataType = SpikeRawDataType.BODY
}
