package com.pl.library.sso.domain.entities

/**
 * Data class representing entity of an account.
 *
 * @param username Username of the account.
 * @param email Email address of the account.
 * @param firstName First name of the account.
 * @param lastName Last name of the account.
 * @param attributes Attributes stores values that cannot be represented with its
 * own entity properties.
 */
data class Account internal constructor(
    val username: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val attributes: Map<AttributeName, String>
)
