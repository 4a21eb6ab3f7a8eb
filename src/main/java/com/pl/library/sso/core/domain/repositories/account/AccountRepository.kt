package com.pl.library.sso.core.domain.repositories.account

import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.domain.entities.Account
import kotlinx.coroutines.flow.Flow

/** The signed-in user's account on the sign-in server, with the copy last fetched held in memory. */
interface AccountRepository {
    suspend fun fetchAccount(): SsoResult<Account>
    /** The account last fetched, or null. */
    fun getAccount(): Account?
    fun observeAccount(): Flow<Account?>
    suspend fun updateAccount(account: Account): SsoResult<Unit>
    suspend fun getIdToken(): SsoResult<String>
    suspend fun resetPassword(code: String, password: String): SsoResult<AuthToken>
    fun clear(): Boolean
}
