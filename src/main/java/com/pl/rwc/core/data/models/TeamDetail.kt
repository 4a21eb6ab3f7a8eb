/*
 * Gson model of a team reference; only country can be reassigned.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class TeamDetail(
    @SerializedName("id")
    val teamId: String?,
    @SerializedName("country")
    var country: String? = null
)
