/*
 * Holds a rugby player's profile as an immutable data class that Moshi reads from JSON. Only id
 * and name are required. Every other field defaults to null, so a JSON object that leaves them out
 * still parses with those values null.
 */
package com.pl.library.cms.rugby.data.models.player

import com.pl.library.cms.rugby.data.models.Name
import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Player(
  val id: String,
  val name: Name,
  val nickname: String? = null,
  val maiden: String? = null,
  val pob: String? = null,
  val dob: Time? = null,
  val dod: Time? = null,
  val age: Age? = null,
  val country: String? = null,
  val height: Int? = null,
  val weight: Int? = null,
  val gender: String? = null,
  val hallOfFameInducted: Boolean? = null,
  val firstMatch: Time? = null,
  val lastMatch: Time? = null,
  val hasBeenImpactPlayer: Boolean? = null,
  val hasBeenPlayerOfFinal: Boolean? = null,
  val isPlayerOfTheMatchNominee: Boolean? = null,
  val isPlayerOfTheMatch: Boolean? = null,
  val isForward: Boolean? = null,
  val isReplacement: Boolean? = null,
  val hasLeftSquad: Boolean? = null,
  val caps: Int? = null,
  val role: String? = null
)
