/*
 * Holds five optional float values for a timeline event, each null when its JSON key is absent.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineEventPosition(
    val x: Float? = null,
    val y: Float? = null,
    val ex: Float? = null,
    val ey: Float? = null,
    val m: Float? = null
)
