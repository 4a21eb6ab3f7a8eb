/*
 * Describes one broadcaster by name, abbreviation, country and url, with its regular and
 * audio-described TV listings. Every field is nullable, so callers must handle absent keys.
 */
package com.pl.rwc.core.data.models.broadcasters

import com.google.gson.annotations.SerializedName

data class Broadcaster(
    @SerializedName("abbreviation")
    val abbreviation: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("tvDescribedShows")
    val tvDescribedShows: List<TvDescribedShow>?,
    @SerializedName("tvShows")
    val tvShows: List<TvShow>?,
    @SerializedName("url")
    val url: String?,
)
