/*
 * Top-level broadcaster payload with broadcasters, per-match Content entries that each hold their
 * own broadcasters, and a country code.
 */
package com.pl.rwc.core.data.models.broadcasters

import com.google.gson.annotations.SerializedName

data class BroadcasterResponse(
    @SerializedName("broadcasters")
    val broadcasters: List<Broadcaster>?,
    @SerializedName("content")
    val content: List<Content>?,
    @SerializedName("countryCode")
    val countryCode: String?,
)
