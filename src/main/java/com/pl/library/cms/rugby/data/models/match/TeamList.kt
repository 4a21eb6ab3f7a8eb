/*
 * Pairs player entries, read from the JSON key list, with the captain's id; both may be null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamList(
    @Json(name = "list")
    val teams: List<PlayerContainer?>?,
    val captainId: String?
)
