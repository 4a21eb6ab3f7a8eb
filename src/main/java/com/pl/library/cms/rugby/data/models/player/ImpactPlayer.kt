package com.pl.library.cms.rugby.data.models.player

import com.squareup.moshi.JsonClass

/** A player's impact figures in one event, as the event payload lists them. */
@JsonClass(generateAdapter = true)
data class ImpactPlayer(
    val position: Int? = null,
    val personId: String = "",
    val personName: String? = null,
    val teamId: String? = null,
    val teamName: String? = null,
    val teamCode: String? = null,
    val tackles: Int? = null,
    val breaks: Int? = null,
    val offloads: Int? = null,
    val carries: Int? = null,
    val total: Int? = null
)
