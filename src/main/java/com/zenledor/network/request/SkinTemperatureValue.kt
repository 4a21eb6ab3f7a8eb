/*
 * One skin temperature reading; its time key is the capitalised "Time", while "value" stays
 * lowercase.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
public data class SkinTemperatureValue(
    @param:Json(name = "Time") val time: String = "",
    @param:Json(name = "value") val value: Double? = null,
)
