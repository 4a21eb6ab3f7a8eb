/*
 * Gson-mapped name with a display form and initials, either possibly null.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class Name(
    @SerializedName("display")
    val display: String?,
    @SerializedName("initials")
    val initials: String?
)
