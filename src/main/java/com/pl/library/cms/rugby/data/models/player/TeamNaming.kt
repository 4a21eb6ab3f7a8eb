/*
 * Models a team's name and abbreviation, with the from and until times bounding it.
 */
package com.pl.library.cms.rugby.data.models.player

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamNaming(
    val from: Time,
    val until: Time,
    val name: String,
    val abbr: String,
)
