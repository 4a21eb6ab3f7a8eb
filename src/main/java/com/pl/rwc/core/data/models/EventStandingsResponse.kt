/*
 * Maps an event standings JSON response onto Kotlin objects with Gson: one event and its tables,
 * where each table holds team rows and a generation timestamp. Every property is nullable, so a
 * key missing from the JSON leaves that property null and callers must check each one.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.database.models.event.Event
import com.pl.library.cms.rugby.database.models.team.Team

data class EventStandingsResponse(
  @SerializedName("event")
  val event: Event?,
  @SerializedName("tables")
  val tables: List<Table>?
) {
  /**
   * Each table carries a full label and a short label, and its entries list may be null or empty.
   */
  data class Table(
    @SerializedName("entries")
    val entries: List<Entry>?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("lastGenerated")
    val lastGenerated: LastGenerated?,
    @SerializedName("shortLabel")
    val shortLabel: String?
  ) {
    /**
     * The position arrives as text in positionLabel, so it is shown as given rather than computed
     * from the counts.
     */
    data class Entry(
      @SerializedName("bonusPoints")
      val bonusPoints: Int?,
      @SerializedName("drawn")
      val drawn: Int?,
      @SerializedName("lost")
      val lost: Int?,
      @SerializedName("played")
      val played: Int?,
      @SerializedName("points")
      val points: Int?,
      @SerializedName("pointsAgainst")
      val pointsAgainst: Int?,
      @SerializedName("pointsFor")
      val pointsFor: Int?,
      @SerializedName("positionLabel")
      val positionLabel: String?,
      @SerializedName("team")
      val team: Team?,
      @SerializedName("triesAgainst")
      val triesAgainst: Int?,
      @SerializedName("triesFor")
      val triesFor: Int?,
      @SerializedName("won")
      val won: Int?
    )

    /**
     * The millis value is a Long because millisecond counts can exceed the Int range. The
     * gmtOffset value is a Double, so offsets need not be whole numbers.
     */
    data class LastGenerated(
      @SerializedName("gmtOffset")
      val gmtOffset: Double?,
      @SerializedName("label")
      val label: String?,
      @SerializedName("millis")
      val millis: Long?
    )
  }
}
