package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType

/**
 * Every section defaults to an empty instance, so absent metrics never leave nulls here.
 */
@Keep
data class BodyRawData(
    @SerializedName(name = "date")
    val date: String = "",
    @SerializedName(name = "weight")
    val weight: Weight = Weight(),
    @SerializedName(name = "height")
    val height: Height = Height(),
    @SerializedName(name = "bmi")
    val bmi: BMI = BMI(),
    @SerializedName(name = "bodyFatPercentage")
    val bodyFatPercentage: BodyFatPercentage = BodyFatPercentage(),
    @SerializedName(name = "boneMass")
    val boneMass: BoneMass = BoneMass(),
    @SerializedName(name = "muscleMass")
    val muscleMass: MuscleMass = MuscleMass(),
    @SerializedName(name = "waterPercentage")
    val waterPercentage: WaterPercentage = WaterPercentage(),
    @SerializedName(name = "skinTemperature")
    val skinTemperature: SkinTemperature = SkinTemperature(),
    @SerializedName(name = "coreTemperature")
    val coreTemperature: CoreTemperature = CoreTemperature(),
    @SerializedName(name = "bloodPressure")
    val bloodPressure: BloodPressure = BloodPressure(),
) : RawHealthData {
    /**
     * Fixed to BODY regardless of contents; not part of the constructor, so copies keep it.
     */
    override val type: SpikeRawDataType = SpikeRawDataType.BODY
}
