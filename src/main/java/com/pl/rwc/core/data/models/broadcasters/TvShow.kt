/*
 * Holds one TV airing on a channel: channel name and id, show time and its time zone kept as plain
 * strings, streaming URLs and territories. Every field is nullable, and nothing here parses the
 * time.
 */
package com.pl.rwc.core.data.models.broadcasters

import com.google.gson.annotations.SerializedName

data class TvShow(
    @SerializedName("abbreviation")
    val abbreviation: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("channelId")
    val channelId: Int?,
    @SerializedName("showTime")
    val showTime: String?,
    @SerializedName("streamingURLs")
    val streamingURLs: List<String>?,
    @SerializedName("territories")
    val territories: List<String>?,
    @SerializedName("timeZone")
    val timeZone: String?,
)
