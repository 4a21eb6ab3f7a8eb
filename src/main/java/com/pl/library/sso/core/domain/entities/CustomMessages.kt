package com.pl.library.sso.core.domain.entities

/**
 * [CustomMessages] describes custom messages used in the library
 */
data class CustomMessages(
    val contactInformation: LinkableMessage,
    val registrationTerms: LinkableMessage,
    val updatedTerms: LinkableMessage
)
