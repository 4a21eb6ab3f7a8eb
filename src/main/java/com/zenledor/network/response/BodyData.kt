/*
 * Groups body composition measurements, each a nested object under its own snake_case JSON key;
 * BodyResponseData holds this under body_data, and any measurement is null when its key is absent.
 */
package com.zenledor.network.response


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BodyData(
    @Json(name = "weight_kg") val weightKg: WeightData?,
    @Json(name = "height_cm") val heightCm: HeightData?,
    @Json(name = "BMI") val bmi: BMIData?,
    @Json(name = "bodyfat_percentage") val bodyFatPercentage: BodyFatPercentageData?,
    @Json(name = "bone_mass_g") val boneMassG: BoneMassData?,
    @Json(name = "muscle_mass_g") val muscleMassG: MuscleMassData?,
    @Json(name = "water_percentage") val waterPercentage: WaterPercentageData?,
)
