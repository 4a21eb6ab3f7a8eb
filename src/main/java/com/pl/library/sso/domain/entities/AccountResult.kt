package com.pl.library.sso.domain.entities

/**
 * Class represents a result of trying to get an account.
 */
sealed class AccountResult {
    /**
     * Carries the account only when a user is signed in; use UnknownUser otherwise.
     */
    data class AuthenticatedUser(val account: com.pl.library.sso.domain.entities.Account) : com.pl.library.sso.domain.entities.AccountResult()
    object UnknownUser : com.pl.library.sso.domain.entities.AccountResult()
}
