/*
 * Links one match, by numeric id and string match number, to the broadcasters listed for it.
 */
package com.pl.rwc.core.data.models.broadcasters

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("broadcasters")
    val broadcasters: List<Broadcaster>?,
    @SerializedName("matchId")
    val matchId: Int?,
    @SerializedName("matchNumber")
    val matchNumber: String?,
)
