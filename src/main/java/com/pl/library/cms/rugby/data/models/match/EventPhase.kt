/*
 * Pairs a required phase type with a required subtype string.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventPhase(
    val type: String,
    val subType: String
)
