/*
 * Holds one described TV airing: channel name and id, show time with its time zone, streaming
 * URLs, territories and a description. Apart from description it has the same fields as TvShow,
 * and every field is nullable.
 */
package com.pl.rwc.core.data.models.broadcasters

import com.google.gson.annotations.SerializedName

data class TvDescribedShow(
    @SerializedName("abbreviation")
    val abbreviation: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("channelId")
    val channelId: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("showTime")
    val showTime: String?,
    @SerializedName("streamingURLs")
    val streamingURLs: List<String>?,
    @SerializedName("territories")
    val territories: List<String>?,
    @SerializedName("timeZone")
    val timeZone: String?,
)
