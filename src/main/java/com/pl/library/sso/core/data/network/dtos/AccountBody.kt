/*
 * Groups the account's name and email fields with a map from each attribute key to its list of
 * values.
 */
package com.pl.library.sso.core.data.network.dtos

internal data class AccountBody (
    val username: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val attributes: Map<String, List<String>>
)
