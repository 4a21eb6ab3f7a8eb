/*
 * Holds an event status's numeric id and its name, both required.
 */
package com.pl.library.cms.rugby.data.models.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventStatus(
    @Json(name = "eventStatusID")
    val id: Long,
    @Json(name = "eventStatusName")
    val description: String,
)
