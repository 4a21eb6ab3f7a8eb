package com.pl.library.sso.core.domain.entities

import com.pl.library.sso.domain.entities.AttributeName

/**
 * Condition describes a [validation] that links a parent attribute with its child attributes
 */
data class Condition(
    val parentAttribute: AttributeName,
    val childAttributes: List<AttributeName>,
    val validation: Validation
)
