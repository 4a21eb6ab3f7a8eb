/*
 * Immutable value holding one mascot's details; every property is nullable, so any key absent from
 * the JSON simply stays null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.Name
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchMascot(
    val id: Long?,
    val name: Name?,
    val age: Int?,
    val club: String?,
    val position: String?,
    val playingSince: Int?,
    val favouritePlayer: String?
)
