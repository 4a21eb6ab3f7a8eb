/*
 * Three nullable fields with no defaults, so every constructor call must pass each one.
 */
package com.pl.library.cms.rugby.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Time(
    val millis: Long?,
    val gmtOffset: Int?,
    val label: String?
)
