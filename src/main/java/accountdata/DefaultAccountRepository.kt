/*
 * Implements AccountRepository on top of AccountService. It turns each response into an SsoResult
 * with the injected mappers and keeps the current Account in accountCache. Every suspending call
 * goes through call, which moves the work to the IO dispatcher. call also turns any thrown
 * Exception into a logged SsoError.Generic failure that carries the call's message. fetchAccount
 * and updateAccount write to the cache on success, so getAccount and observeAccount show the
 * account last fetched or sent; clear empties the cache. getIdToken and resetPassword leave the
 * cache as it is.
 */
package accountdata

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.data.network.AccountService
import com.pl.library.sso.core.data.network.dtos.AccountBody
import com.pl.library.sso.core.data.network.dtos.AccountResponse
import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.data.network.dtos.IdTokenResponse
import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.doOnFailure
import com.pl.library.sso.core.domain.ext.mapSuccess
import com.pl.library.sso.core.domain.ext.save
import com.pl.library.sso.core.domain.ext.toFailure
import com.pl.library.sso.core.domain.ext.toKeycloakMap
import com.pl.library.sso.core.domain.ext.toResult
import com.pl.library.sso.core.domain.ext.toSuccess
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import mappers.ErrorMapper
import mappers.Mapper

/** The account calls of the sign-in server, with the account last fetched or sent held in the cache. */
internal class DefaultAccountRepository(
    private val accountService: AccountService,
    private val errorMapper: ErrorMapper,
    private val accountResponseMapper: Mapper<AccountResponse, Account>,
    private val accountBodyMapper: Mapper<AccountBody, Account>,
    private val accountCache: MemoryCache<Account>,
    private val authTokenResponseMapper: Mapper<AuthTokenResponse, AuthToken>,
    private val idTokenResponseMapper: Mapper<IdTokenResponse, String>,
    private val dispatcherProvider: DispatcherProvider,
    private val loggingService: LoggingService,
) : AccountRepository {

    /**
     * Failures that block returns itself pass through unchanged. Only thrown exceptions are
     * caught; they are logged with errorMsg and the exception, then replaced by a Generic failure
     * with the same message.
     */
    private suspend fun <T> call(errorMsg: String, block: suspend () -> SsoResult<T>): SsoResult<T> =
        withContext(dispatcherProvider.io()) {
            try {
                block()
            } catch (e: Exception) {
                loggingService.logE(errorMsg, e)
                SsoError.Generic(errorMsg).toFailure()
            }
        }

    override suspend fun fetchAccount(): SsoResult<Account> = call(ErrorMessages.ACCOUNT_ERROR_FETCH) {
        // The account is saved only after the response maps to a success. The result of save, with
        // ACCOUNT_ERROR_SAVE as its message, becomes the method's result.
        accountService.getAccount()
            .toResult(accountResponseMapper, errorMapper)
            .mapSuccess { it.save(accountCache, ErrorMessages.ACCOUNT_ERROR_SAVE) }
    }

    /**
     * Reads the cache only and makes no network call, so it returns null until a fetch or update
     * has filled the cache.
     */
    override fun getAccount(): Account? = accountCache.get()

    /**
     * Emits whenever the cache changes, including after clear.
     */
    override fun observeAccount(): Flow<Account?> = accountCache.flow

    override suspend fun updateAccount(account: Account): SsoResult<Unit> = call(ErrorMessages.ACCOUNT_ERROR_UPDATE) {
        // Copies the account's editable fields into the request body. The attributes are converted
        // with toKeycloakMap.
        val body = AccountBody(
            username = account.username,
            firstName = account.firstName,
            lastName = account.lastName,
            email = account.email,
            attributes = account.attributes.toKeycloakMap(),
        )
        // After a successful update, the cache is filled from the body that was sent, mapped back
        // through accountBodyMapper, not from any server reply. The last mapSuccess turns the
        // saved account into Unit.
        accountService.updateAccount(body).toResult(errorMapper)
            .mapSuccess { accountBodyMapper.map(body).save(accountCache, ErrorMessages.ACCOUNT_ERROR_SAVE) }
            .mapSuccess { Unit.toSuccess() }
    }

    /**
     * Uses the same ACCOUNT_ERROR_FETCH message as fetchAccount, so a thrown exception in either
     * call gives the same Generic failure.
     */
    override suspend fun getIdToken(): SsoResult<String> = call(ErrorMessages.ACCOUNT_ERROR_FETCH) {
        accountService.getIdToken().toResult(idTokenResponseMapper, errorMapper)
    }

    /**
     * doOnFailure is applied to the result of call. Failures the server returns and caught
     * exceptions both log ACCOUNT_ERROR_RESET_PASSWORD, and caught exceptions are also logged with
     * logE.
     */
    override suspend fun resetPassword(code: String, password: String): SsoResult<AuthToken> =
        call(ErrorMessages.ACCOUNT_ERROR_RESET_PASSWORD) {
            accountService.resetPassword(code, password).toResult(authTokenResponseMapper, errorMapper)
        } doOnFailure { loggingService.log(ErrorMessages.ACCOUNT_ERROR_RESET_PASSWORD) }

    /**
     * Returns whatever the cache's clear reports. Observers of observeAccount then receive the
     * cleared value.
     */
    override fun clear(): Boolean = accountCache.clear()
}
