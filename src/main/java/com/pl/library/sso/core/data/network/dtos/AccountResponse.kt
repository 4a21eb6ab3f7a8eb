/*
 * Every field is nullable, so any may be missing, and attribute keys are typed as AttributeName
 * rather than String.
 */
package com.pl.library.sso.core.data.network.dtos

import com.pl.library.sso.domain.entities.AttributeName

internal data class AccountResponse(
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val emailVerified: Boolean?,
    val attributes: Map<AttributeName, List<String>>?
)
