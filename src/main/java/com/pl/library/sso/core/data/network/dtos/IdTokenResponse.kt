/*
 * Gson fills idToken from the "id_token" key, and the value may be null.
 */
package com.pl.library.sso.core.data.network.dtos

import com.google.gson.annotations.SerializedName

internal data class IdTokenResponse (
    @SerializedName("id_token")
    val idToken: String?
)
