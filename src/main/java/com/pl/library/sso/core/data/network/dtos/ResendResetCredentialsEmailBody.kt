/*
 * Holds just one value, the username, with no other fields.
 */
package com.pl.library.sso.core.data.network.dtos

internal data class ResendResetCredentialsEmailBody (
    val username: String
)
