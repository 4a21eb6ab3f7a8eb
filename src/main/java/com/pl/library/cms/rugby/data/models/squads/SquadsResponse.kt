/*
 * Pairs one event with its squads; neither field may be null.
 */
package com.pl.library.cms.rugby.data.models.squads

import com.pl.library.cms.rugby.data.models.event.Event
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SquadsResponse(
    val event: Event,
    val squads: List<Squad>
)
