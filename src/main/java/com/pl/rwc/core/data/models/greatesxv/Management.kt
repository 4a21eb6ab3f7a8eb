/*
 * Holds one squad staff member parsed from JSON with Gson. Each property is bound to the JSON key
 * named in its SerializedName annotation, and the display name and initials are nested in Name.
 */
package com.pl.rwc.core.data.models.greatesxv

import com.google.gson.annotations.SerializedName

data class Management(
    @SerializedName("altId")
    val altId: Any? = Any(),
    @SerializedName("country")
    val country: String? = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: Name,
    @SerializedName("nickname")
    val nickname: Any? = Any(),
    @SerializedName("pob")
    val pob: Any? = Any(),
    @SerializedName("role")
    val role: String = ""
) {
    /**
     * Both name forms are nullable, so callers must handle either one being absent.
     */
    data class Name(
        @SerializedName("display")
        val display: String?,
        @SerializedName("initials")
        val initials: String?
    )
}
