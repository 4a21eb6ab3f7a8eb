/*
 * Gson body holding an optional message string; null when absent.
 */
package com.pl.rwc.core.data.models.userdetails

import com.google.gson.annotations.SerializedName

data class UserDetailsPostResponse(
    @SerializedName("message")
    val message: String? = null
)
